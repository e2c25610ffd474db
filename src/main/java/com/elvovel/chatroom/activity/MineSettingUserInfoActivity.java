/*
 * Account settings screen that shows and changes the current user's phone and WeChat bindings,
 * opens password editing, and deletes the account. Status labels are read from the user record
 * held by MyApplication. Each server call signs its parameter map before sending it. On success,
 * both the label and that shared record are updated, so later taps and screens see the change.
 * WeChat binding starts with a third-party authorization whose callback hands the returned id to
 * bindWeChatAccount. The activity registers for EventBus in onCreate and unregisters in onDestroy,
 * receiving phone-binding and password-set events posted elsewhere.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.FinishRoomEvent;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.BindEvent;
import com.elvovel.chatroom.entity.event.SetPasswordSuccessEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.OneButtonDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.elvovel.chatroom.widget.dialog.UserInfoExitDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息设置
 */
public class MineSettingUserInfoActivity extends HeaderActivity {


    @BindView(R.id.tv_pass_word)
    TextView mTvPassWord;
    /**
     * Password row; refreshPasswordState null-checks it before showing or hiding it.
     */
    @BindView(R.id.rl_password)
    RelativeLayout mRlPassWord;


    /**
     * Shows the stored nickname when a WeChat id is saved, otherwise 未绑定.
     */
    @BindView(R.id.tv_weixin_type)
    TextView tvWeChatType;
    /**
     * Shows the bound mobile number, or 未绑定 whenever bindPhone is not 1.
     */
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;

    /**
     * Receives the result of the authorization started from the WeChat row. Only a WEIXIN
     * completion with a non-empty "openid" value leads to a bind request; a missing or empty value
     * is dropped without any message.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {   //判断是否是微信
                String user_unionid = data.get("openid");
                if (!TextUtils.isEmpty(user_unionid)) {
                    bindWeChatAccount(user_unionid);
                }
            }
        }

        // Errors are reported as the app not being installed, only for QQ and WeChat; errors from
        // any other platform show nothing.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (platform == SHARE_MEDIA.QQ) {
                showErrorToast("qq未安装");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                showErrorToast("微信未安装");
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // Cancelling shows a notice and changes no state.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showSuccessNotice(mContext, "取消了");
        }
    };

    /**
     * Sends the authorized id as uniqueId with platform "1". The signature is computed after
     * uniqueId and platform are in the map, and signstr is added only afterwards, so it is not
     * part of its own input. On success, the label shows the stored nickname and weChatOpenId is
     * written back to the shared record.
     */
    private void bindWeChatAccount(String uniqueId) {
        Map<String, String> mParams = HttpParams.getRequestNetArrayMap(MineSettingUserInfoActivity.this);
        mParams.put("uniqueId", uniqueId);
        mParams.put("platform", "1");
        mParams.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, mParams));
        new BaseTask<>(
                MineSettingUserInfoActivity.this,
                RServices.get(MineSettingUserInfoActivity.this).bindWeChat(mParams)
        ).handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                ToastUtil.showSuccessMessage(MineSettingUserInfoActivity.this, "微信绑定成功");
                // The nickname comes from the stored user record, not from the response.
                tvWeChatType.setText(MyApplication.getUserInfo().nickname);

                // Saving the id here makes the next WeChat row tap take the unbind path instead of
                // authorizing again.
                UserInfo userInfo = MyApplication.getUserInfo();
                userInfo.weChatOpenId = uniqueId;
                MyApplication.setUserInfo(userInfo);
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
            }
        });
    }

    /**
     * Fills both binding labels from the stored record when the screen is created. A null or an
     * empty weChatOpenId both count as unbound.
     */
    private void refreshBindStatus() {
        tvPhoneType.setText(MyApplication.getUserInfo().bindPhone==1?MyApplication.getUserInfo().mobile:"未绑定");
        tvWeChatType.setText(MyApplication.getUserInfo().weChatOpenId == null||MyApplication.getUserInfo().weChatOpenId.equals("")
                ? "未绑定" : MyApplication.getUserInfo().nickname);
    }

    /**
     * Asks the server to remove the WeChat binding for the current user id. On success, the stored
     * weChatOpenId becomes an empty string, which refreshBindStatus and the row tap treat the same
     * as null, so the next tap starts a fresh authorization.
     */
    private void unbindWeChatAccount() {
        Map<String, String> mParams = HttpParams.getRequestNetArrayMap(MineSettingUserInfoActivity.this);
        mParams.put("userId", MyApplication.getUserUnid());
        mParams.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, mParams));
        new BaseTask<>(
                MineSettingUserInfoActivity.this,
                RServices.get(MineSettingUserInfoActivity.this).unbindWeChat(mParams)
        ).handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                ToastUtil.showSuccessMessage(MineSettingUserInfoActivity.this, "取消微信绑定");
                tvWeChatType.setText("未绑定");

                UserInfo userInfo = MyApplication.getUserInfo();
                userInfo.weChatOpenId = "";
                MyApplication.setUserInfo(userInfo);
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
            }
        });
    }

    /**
     * Shows the password row only for a logged-in user. The row reads as changing the password
     * when hasPwd is "yes" and as setting one otherwise; the "yes".equals order also copes with a
     * null hasPwd.
     */
    private void refreshPasswordState() {
        if (MyApplication.isLoggedIn()) {
            if (mRlPassWord != null) {
                mRlPassWord.setVisibility(View.VISIBLE);
                mTvPassWord.setText("yes".equals(MyApplication.getUserInfo().hasPwd) ?
                        getResources().getString(R.string.modification_password) : "设置密码");
            }
        } else {
            if (mRlPassWord != null) {
                mRlPassWord.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirmation before unbinding; only the right button sends the request, and the left
     * listener does nothing.
     */
    private void showUnbindWeChatDialog() {
        TwoButtonDialog mTwoButtonDialog = new TwoButtonDialog();
        mTwoButtonDialog.setLeftText("取消");
        mTwoButtonDialog.setRightText("确认解绑");
        mTwoButtonDialog.setContent("需要解绑微信么？解绑后仍然可以通过此页面进行绑定");
        mTwoButtonDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindWeChatAccount();
            }
        });
        mTwoButtonDialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTwoButtonDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Shown instead of the unbind dialog when WeChat is bound but bindPhone is 0, asking the user
     * to bind a phone first; its button only dismisses.
     */
    private void showBindPhoneHint() {
        final OneButtonDialog dialog = new OneButtonDialog();
        dialog.setTitle("知道了");
        dialog.setContent("先绑定手机才能解绑微信哦");
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void setupHeader(TextView header, ImageView left, ImageView right) {
        header.setText(getResources().getString(R.string.account_info_setting));
    }

    /**
     * Handles a phone-binding event: it sets bindPhone to 1, stores the new mobile and displays
     * it. As a result, a later phone row tap reports the number as already bound, and the WeChat
     * row offers unbinding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindEvent(final BindEvent event) {
        UserInfo userInfo = MyApplication.getUserInfo();
        userInfo.bindPhone = 1;
        userInfo.mobile =event.getPhone();
        MyApplication.setUserInfo(userInfo);
        tvPhoneType.setText(event.getPhone());
    }

    /**
     * Sends a deletion request for the current user id; here it is called from the confirm button
     * of the deregistration dialog. On success, it posts FinishRoomEvent, runs logout2, closes
     * this screen and opens LoginActivity. On failure, it only shows the message.
     */
    public void initHeader() {
        Map<String, String> mParams = HttpParams.getRequestNetArrayMap(mContext);
        mParams.put("id", MyApplication.getUserId());
        mParams.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, mParams));
        new BaseTask<>(
                mContext,
                RServices.get(mContext).deleteUser(mParams))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        MineSettingUserInfoActivity.this.showSuccessToast("注销成功!");
                        EventBus.getDefault().post(new FinishRoomEvent());
                        HenpiUtil.getInstance().logout2();
                        // The new activity still starts after finish, because finish only
                        // schedules this one to close.
                        finish();
                        startActivity(new Intent(mContext,LoginActivity.class));
                    }

                    @Override
                    public void onFail(String message) {
                        showErrorToast(message);
                    }
                });
    }
    /**
     * Routes taps on the four rows; the intent variable is used only by the phone row.
     */
    @OnClick({R.id.rl_password, R.id.rl_unsubscribe, R.id.rl_phone, R.id.rl_weixin})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_password:
                // For a user who is not logged in, the tap is dropped when it is not rapid and the
                // network is up; otherwise it falls through to the editor. Logged-in users always
                // go straight to the editor.
                if (!MyApplication.isLoggedIn()) {
                    if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
                        return;
                    }
                }
                startActivity(new Intent(mContext, EditPassWordActivity.class));
                break;

            case R.id.rl_phone:
                // A bindPhone of 1 means bound; any other value opens BindPhoneActivity.
                if (MyApplication.getUserInfo().bindPhone == 1) {
                    ToastUtil.showSuccessMessage(this, "已经绑定手机号");
                } else {
                    intent = new Intent(MineSettingUserInfoActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_weixin:
                // A non-empty stored WeChat id means bound. In that case, bindPhone 0 shows the
                // hint and any other value shows the unbind dialog. The break inside this branch
                // keeps the bound case from starting a new authorization.
                if (!TextUtils.isEmpty(MyApplication.getUserInfo().weChatOpenId)) {
                    if (MyApplication.getUserInfo().bindPhone == 0) {
                        showBindPhoneHint();
                    } else {
                        showUnbindWeChatDialog();
                    }
                    break;
                }
                UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.rl_unsubscribe:
                // The deletion dialog opens only when the tap is not rapid and the network is
                // available. Its left button (确定注销) runs initHeader and then dismisses; the right
                // button only dismisses.
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
                    final UserInfoExitDialog dialog = new UserInfoExitDialog();
                    dialog.setLeftText("确定注销");
                    dialog.setRightText("再想想");
                    dialog.setContent("慎重！！！确定要注销账号吗？注销账号将会清空你的钱包余额和等级！");
                    dialog.show(getSupportFragmentManager(), null);
                    dialog.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initHeader();
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }


    /**
     * Relabels the password row after another screen reports that a password was set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPasswordSuccess(SetPasswordSuccessEvent event) {
        refreshPasswordState();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_setting_userinfo;
    }

    @Override
    protected void init() {
        // Dark status-bar icons go with the white header background set on the next line.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        frHeader.setBackgroundColor(this.getResources().getColor(R.color.colorWhite));
    }

    /**
     * Registration here pairs with the unregister in onDestroy, so bus delivery follows this
     * activity's lifetime; the binding labels are filled right after.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus(this);
        refreshBindStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @RequiresApi(api = 23)
    @Override
    public void onResume() {
        super.onResume();
    }
}
