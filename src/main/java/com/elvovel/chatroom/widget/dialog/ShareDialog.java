/*
 * Shows a share sheet pinned to the bottom of the screen, holding four platform tiles, a report
 * entry and a cancel button. The caller sets the link, title, thumbnail, description and room id
 * through the setters before a tile is tapped. A platform tap wraps those values in a UMWeb and
 * hands it to ShareAction with shareListener. On a successful share, a logged-in user's share is
 * counted on the server, and a ShareSuccessRefreshEvent goes out on EventBus either way. The
 * report entry opens ReportRoomActivity for the room, and each handled tap then closes the dialog.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.ReportRoomActivity;
import com.elvovel.chatroom.base.BaseDialogFragment;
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

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class ShareDialog extends BaseDialogFragment {
    private boolean flag = false;
    /**
     * Receives the outcome of the share started in shareToPlatform; by then the dialog has already
     * been dismissed, so it relies on the context field captured in onAttach.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only logged-in users are counted, but the refresh event below is posted for every
            // successful share.
            if (MyApplication.isLoggedIn()){
                reportShareCount();
            }
            EventBus.getDefault().post(new ShareSuccessRefreshEvent());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil2.log("mess",throwable.getMessage());
            // The error text decides the toast: a message containing the not-installed phrase gets
            // the app-missing toast, and anything else gets the generic failure toast.
            if (throwable.getMessage().contains("没有安装")){
                ToastUtil.show(context,"没有安装应用");
            }else {
                ToastUtil.show(context,"分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show(context,"分享取消！");
        }
    };
    /**
     * These four fields and roomId are read only when a tile is tapped, so the setters must run
     * before then; a field left unset is passed on as null.
     */
    private String description;
    private String url;
    private String imageUrl;
    private String title;
    /**
     * Captured in onAttach and used for toasts, requests and the report Intent; shareToPlatform
     * also casts it to Activity for ShareAction.
     */
    Context context;
    private String roomId;

    @Override
    protected int getLayoutRes() {
        // Besides returning the layout, this sets the bottom slide animation on the dialog window.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_share;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();    //获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity and match-parent width stretch the dialog along the screen's lower edge,
        // and the transparent background below lets only the layout's own drawing show.
        params.gravity= Gravity.BOTTOM;    //设置提示框的大小
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);     //设置生效
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Cases that break fall through to dismiss(), so share, report and cancel all close the
     * dialog; an unknown id returns without dismissing.
     */
    @OnClick({R.id.fl_wx, R.id.fl_friends, R.id.fl_qq, R.id.fl_qzone, R.id.tv_cancel,R.id.ll_report})
    public void onViewClicked(View view) {
        SHARE_MEDIA share_media;
        switch (view.getId()) {
            case R.id.ll_report:
                Intent intent=new Intent(context,ReportRoomActivity.class);
                // PRI_USER_ID is sent as an empty string, so the report targets the room rather
                // than a user.
                intent.putExtra("ROOM_ID",roomId);
                intent.putExtra("PRI_USER_ID","");
                startActivity(intent);
                break;
            case R.id.fl_wx:
                share_media=SHARE_MEDIA.WEIXIN;
                shareToPlatform(share_media);
                break;
            case R.id.fl_friends:
                share_media=SHARE_MEDIA.WEIXIN_CIRCLE;
                shareToPlatform(share_media);
                break;
            case R.id.fl_qq:
                share_media=SHARE_MEDIA.QQ;
                shareToPlatform(share_media);
                break;
            case R.id.fl_qzone:
                share_media=SHARE_MEDIA.QZONE;
                shareToPlatform(share_media);
                break;
            case R.id.tv_cancel:
                break;
            default:
                return;
        }
        dismiss();
    }

    private void shareToPlatform(SHARE_MEDIA share_media) {
        UMWeb web=new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(context,imageUrl));
        web.setDescription(description);
        // share() returns at once and the result arrives later on shareListener, after the
        // dismiss() in onViewClicked has already run.
        new ShareAction((Activity) context).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
    }

    /**上传上传次数*/
    private void reportShareCount(){
        // Fire-and-forget count of a share; both callbacks are empty, so a failed request is
        // neither retried nor shown to the user.
        Map map= HttpParams.getRequestNetHashMap(context);
        new BaseTask<String>(context,RServices.get(context).postShareCount(map)).handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }
}
