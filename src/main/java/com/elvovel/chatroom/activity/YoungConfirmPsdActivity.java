/*
 * Second step of the youth-mode password flow, used in two modes chosen by the
 * YOUNTH_IS_OPEN_PASSWORD extra. With "1" it turns the mode off: the typed password is compared
 * with the one stored through MyApplication, and a match saves an empty password. In any other
 * case it turns the mode on. The password passed in as youth_password from the setting screen must
 * be typed again, and a match stores it. Typed input reaches this class through PasswordView's
 * listener and through getPassword() when the confirm row is clicked.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.PasswordView;

public class YoungConfirmPsdActivity extends HeaderActivity {

    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.youth_mode_passwornd_info)
    TextView youthModePassworndInfo;
    @BindView(R.id.youth_mode_btn_tv)
    TextView youthModeBtnTv;
    @BindView(R.id.rl_youth_mode)
    RelativeLayout rlYouthMode;
    @BindView(R.id.verificationView)
    PasswordView verificationView;
    /**
     * The password chosen on the setting screen; it is overwritten in init by the extra, which is
     * null if the caller did not pass one.
     */
    private String youthPassword = "";
    /**
     * Null when the extra is absent, as when launched from the setting screen; every check uses
     * "1".equals(...) so null falls into the turn-on mode.
     */
    private String openPasswordFlag = "";
    /**
     * Mirrors the PasswordView content through the listener; only the turn-on branch reads it, and
     * only for the empty check.
     */
    private String confirmPassword = "";

    @Override
    protected void setupHeader(TextView headerTitle, ImageView headerBack, ImageView titleRight) {
        headerTitle.setText("青少年模式");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_younth_model_confirm_password;
    }

    @Override
    protected void init() {
        ImmersionBar.with(YoungConfirmPsdActivity.this)
                .statusBarDarkFont(true)
                .init();

        youthPassword = getIntent().getStringExtra("youth_password");
        openPasswordFlag = getIntent().getStringExtra("YOUNTH_IS_OPEN_PASSWORD");
        // "1" means youth mode is on and the entered password turns it off
        if ("1".equals(openPasswordFlag)) {
            if (youthModePassworndInfo != null) {
                youthModePassworndInfo.setText("输入密码已关闭青少年模式");
            }
            if (youthModeBtnTv != null) {
                youthModeBtnTv.setText("确认关闭青少年模式");
            }
        } else {
            if (youthModePassworndInfo != null) {
                youthModePassworndInfo.setText("输入密码已开启青少年模式");
            }
            if (youthModeBtnTv != null) {
                youthModeBtnTv.setText("确认开启青少年模式");
            }
        }
        // Without the bound view there is nothing to listen to, so the listener is skipped and
        // confirmPassword stays "".
        if (verificationView == null) return;
        verificationView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onPasswordComplete() {

            }

            @Override
            public void onPasswordCleared() {
                confirmPassword = "";
            }

            @Override
            public void onPasswordChanged(String password) {
                confirmPassword = verificationView.getPassword();
            }

            @Override
            public void onKeyEnterPress(String password, boolean correct) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // In turn-on mode, going back reopens the setting screen because that screen finished
        // itself when it launched this one; in turn-off mode back just closes.
        if (!"1".equals(openPasswordFlag)) {
            Intent intent = new Intent(YoungConfirmPsdActivity.this, YoungSettingPsdActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = 23)
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.rl_youth_mode)
    public void onViewClicked(View view) {
        String msg = "";
        switch (view.getId()) {
            case R.id.rl_youth_mode:
                // Turn-off mode compares the live PasswordView text with the stored password, not
                // confirmPassword.
                if ("1".equals(openPasswordFlag)) {
                    if (verificationView != null && "".equals(verificationView.getPassword())) {
                        msg = "密码不能为空.";
                    } else if (verificationView != null && verificationView.getPassword().equals(MyApplication.getInstance().getYounthPassword())) {
                        ToastUtil.showActivityToast(YoungConfirmPsdActivity.this, "青少年模式已关闭.");
                        // An empty stored password is what YoungModelActivity reads as "mode off",
                        // so saving "" disables the mode.
                        MyApplication.getInstance().saveYounthPassword("");
                        finish();
                        return;
                    } else {
                        msg = "密码错误.";
                    }
                } else {
                    // The empty check uses the listener-fed field, while the match below reads the
                    // view directly.
                    if (verificationView != null && "".equals(confirmPassword)) {
                        msg = "设置密码不能为空.";
                        ToastUtil.showActivityToast(YoungConfirmPsdActivity.this, msg);
                        return;
                    } else if (verificationView != null && !"".equals(youthPassword) && youthPassword.equals(verificationView.getPassword())) {
                        msg = "设置青少年模式成功.";
                        ToastUtil.showActivityToast(YoungConfirmPsdActivity.this, msg);
                        MyApplication.getInstance().saveYounthPassword(youthPassword);
                        finish();
                        return;
                    } else {
                        msg = "密码设置不一致，请重新输入.";
                    }
                }
                // Reached only for the empty and wrong-password cases in turn-off mode and the
                // mismatch case in turn-on mode; success paths return early after finishing.
                ToastUtil.showActivityToast(YoungConfirmPsdActivity.this, msg);
                break;

        }
    }
}
