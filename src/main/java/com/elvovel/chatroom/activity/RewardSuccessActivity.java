/*
 * Confirms a reward to the user and offers to share a web link to a chosen platform. init reads
 * the recipient, amount and share url from intent extras, writes the message, and takes share
 * content from the HpConstant cache or, when that is empty, from a server request that also fills
 * the cache. Buttons reach share2 through onViewClicked; a successful share posts a refresh event
 * and, for logged-in users, reports a count. Until shareData is set, the share buttons do nothing.
 */
package com.elvovel.chatroom.activity;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.ShareData;
import com.elvovel.chatroom.entity.ShareEntity;
import com.elvovel.chatroom.entity.constant.HpConstant;
import com.elvovel.chatroom.entity.event.ShareSuccessRefreshEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class RewardSuccessActivity extends BaseGiftActivity {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private String nickname;
    private String money;
    private String coverImg;
    private String info;
    private String unid;
    private ShareEntity shareData;
    private String shareUrl;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reward_success;
    }

    @Override
    protected void init() {
        nickname = getIntent().getStringExtra("NICKNAME");
        unid = getIntent().getStringExtra("unid");
        money = getIntent().getStringExtra("MONEY");
        coverImg = getIntent().getStringExtra("COVER_IMG");
        info = getIntent().getStringExtra("INFO");
        shareUrl = getIntent().getStringExtra("SHARE_URL");

        // A money value of exactly "0" gets a fixed message for a single item instead of the
        // amount; null or any other string is inserted as is into the HTML text.
        if ("0".equals(money)) {
            mTvContent.setText(Html.fromHtml("您已成功为<font color='#ff6864'>" + nickname + "</font>打赏1个水煮蛋<br>感谢您对ta的支持"));
        }else {
            mTvContent.setText(Html.fromHtml("您已成功为<font color='#ff6864'>" + nickname + "</font>打赏"+money+"皮蛋<br>感谢您对ta的支持"));
        }

        // A SHARE_URL extra replaces the url of the share content in both cases: here for cached
        // content, and in handleShareData for fetched content.
        shareData = HpConstant.getShareData();
        if (null == shareData) {
            loadShareData();
        }else {
            if (null != shareUrl)
                shareData.url = shareUrl;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Must come right after finish() so the custom exit animation applies to this activity's
        // closing transition.
        overridePendingTransition(R.anim.bottom_top,R.anim.top_bottom);
    }

    @OnClick({R.id.header_back, R.id.ll_hhy, R.id.fl_wx, R.id.fl_friends, R.id.fl_qq, R.id.fl_qzone, R.id.fl_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.fl_wx:
                share2(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.fl_friends:
                share2(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.fl_qq:
                share2(SHARE_MEDIA.QQ);
                break;
            case R.id.fl_qzone:
                share2(SHARE_MEDIA.QZONE);
                break;
            case R.id.fl_sina:
                share2(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    private void share2(SHARE_MEDIA share_media) {
        // Returns without feedback when share content has not arrived, for example while
        // loadShareData is pending or after it failed.
        if (shareData == null) {
            return;
        }
        UMWeb web = new UMWeb(shareData.url);
        web.setTitle(shareData.title);
        web.setThumb(shareData.img == null ? new UMImage(mContext, R.drawable.ic_launcher) : new UMImage(mContext, shareData.img));
        web.setDescription(shareData.text);
        // ShareAction takes an Activity, so this cast only succeeds when mContext is an Activity
        // instance.
        new ShareAction((Activity) mContext)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            ToastUtil.showContextToast(mContext, "分享取消！");
        }

        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            LogUtil2.log("mess", arg1.getMessage());
            // The error message is matched against a fixed substring to tell a missing client app
            // apart from other failures, with a different toast for each.
            if (arg1.getMessage().contains("没有安装")) {
                ToastUtil.showContextToast(mContext, "没有安装应用");
            } else {
                ToastUtil.showContextToast(mContext, "分享失败");
            }
        }

        @Override
        public void onResult(SHARE_MEDIA arg0) {
            ToastUtil.showContextToast(mContext, "分享成功!");
            // Only logged-in users have the share counted on the server, but the refresh event is
            // posted for every successful share.
            if (MyApplication.isLoggedIn()) {
                reportShareCount();
            }
            EventBus.getDefault().post(new ShareSuccessRefreshEvent());

        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {

        }

    };
    private void loadShareData() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        new BaseTask<ShareData>(mContext, RServices.get(mContext).getShareData(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<ShareData>() {
            @Override
            public void onSuccess(ShareData shareData) {
                handleShareData(shareData);
            }

            @Override
            public void onFail(String str) {

            }

            public void handleShareData(ShareData data) {
                // A null response or one without share content leaves both the cache and shareData
                // unset, so sharing stays disabled.
                if (data == null || data.share == null) {
                    return;
                }
                HpConstant.setShareData(data.share);
                RewardSuccessActivity.this.shareData = data.share;
                if (null != shareUrl)
                    shareData.url = shareUrl;

            }


        });
    }

    private void reportShareCount() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        // The server's reply and any failure are both ignored, so the count is sent without any
        // visible result.
        new BaseTask<String>(mContext, RServices.get(mContext).postShareCount(map)).handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String str) {
                handleResponse(str);
            }

            @Override
            public void onFail() {

            }

            public void handleResponse(String data) {

            }


        });
    }
}
