/*
 * Asks the user for an SMS verification code and sends the account deletion request with it.
 * Tapping get-code disables that button, starts a 60-second countdown and requests a code for the
 * mobile number stored under "LOG_ID". The PasswordView listener copies each change into the
 * password field, and the confirm tap sends that value as "code". On success the audit screen
 * replaces this one.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.PasswordView;

import java.util.Map;
import java.util.TreeMap;

public class UnsubscribePsdActivity extends HeaderActivity {

    @BindView(R.id.verificationView)
    PasswordView verificationView;
    @BindView(R.id.tv_get_code)
    TextView getVerTv;
    /**
     * Holds the latest text from verificationView; it is set to "" when the view is cleared.
     */
    private String password;

    @Override
    protected void setupHeader(TextView centerTitle, ImageView leftBtn, ImageView rightBtn) {
        centerTitle.setText(this.getResources().getString(R.string.cancel_account));
    }

    /**
     * The countdown starts before the request is sent, so the button stays disabled even if the
     * request fails.
     */
    private void sendVerifyCode() {
        String mobile = SharedPrefsManager.getInstance().getString("LOG_ID");
        startCountDown();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", mobile);
        // The TreeMap keeps the keys sorted, and the signature covers only "mobile" because
        // signstr is added after it is computed.
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));
        showLoading();
        new BaseTask<BaseEntity>(this, RServices.get(this).deleteAccountSms(map), true).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                showErrorToast(msg);
            }

            @Override
            public void onSuccess(BaseEntity returnObj) {
                // With a null body the loading indicator stays shown.
                if (returnObj == null) return;

                dismissLoading();
                if (returnObj.isSuccess()) {
                    showSuccessToast("发送验证码成功！");
                } else {
                    showErrorToast(returnObj.getMessage());
                }
            }
        });
    }

    // 倒计时
    private void startCountDown() {
        getVerTv.setEnabled(false);
        countDownTimer.start();
    }

    // 定义一个倒计时的内部类
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerTv.setText(millisUntilFinished / 1000 + "s 后重新获取");
        }

        @Override
        public void onFinish() {
            getVerTv.setEnabled(true);
            // When the countdown ends, the button is enabled again and uses the primary colour.
            getVerTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            getVerTv.setText("重新发送");
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cancel_password;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Only the cleared and changed callbacks update password; completion and enter presses do
        // nothing.
        verificationView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onPasswordCleared() {
                password = "";
            }

            @Override
            public void onPasswordChanged(String s) {
                password = verificationView.getPassword();
            }

            @Override
            public void onPasswordComplete() { }

            @Override
            public void onKeyEnterPress(String str, boolean b) { }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has already finished this activity.
        ActivityCleaner.clean(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from updating getVerTv after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.rl_youth_confirm_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://获取验证码
                sendVerifyCode();
                break;
            case R.id.rl_youth_confirm_mode:
                // An empty code only shows a toast and sends nothing; if verificationView is null,
                // the check is skipped.
                if (verificationView != null
                        && ("".equals(verificationView.getPassword()))) {
                    ToastUtil.showActivityToast(this, "请输入密码");
                    return;
                }
                deleteAccount();
                break;
        }
    }

    /**
     * 注销
     */
    public void deleteAccount() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        LogUtil2.log("------------", MyApplication.getUserId() + "code====***");
        // The "id" and "code" entries are put in before signing, so the signature covers them
        // along with the common parameters from HttpParams.
        map.put("id", MyApplication.getUserId());
        map.put("code", password);
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));
        new BaseTask<String>(mContext, RServices.get(mContext).deleteUser(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onFail(String s) {
                showErrorToast(s);
            }

            @Override
            public void onSuccess(String ss) {
                // On success the audit screen is opened and this one finishes, so back does not
                // return to code entry.
                startActivity(new Intent(mContext, UnsubscribeAuditActivity.class));
                finish();
            }

        });
    }
}
