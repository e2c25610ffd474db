/*
 * First step of turning youth mode on, where the user types a new password. PasswordView's
 * listener mirrors the typed text into youthPassword. The confirm row rejects an empty entry with
 * a toast. Otherwise it passes the password to YoungConfirmPsdActivity as youth_password and
 * finishes, so that the confirm screen can ask for it again.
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
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.PasswordView;

public class YoungSettingPsdActivity extends HeaderActivity {

    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.youth_mode_passwornd_info)
    TextView youthModePassworndInfo;
    @BindView(R.id.verificationView)
    PasswordView verificationView;
    /**
     * Kept in step with the PasswordView by the listener below; this is the value sent on, while
     * the empty check reads the view directly.
     */
    private String youthPassword = "";

    @Override
    protected void setupHeader(TextView headerTitle, ImageView headerBack, ImageView titleRight) {
        headerTitle.setText("青少年模式");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_younth_model_password;
    }

    @Override
    protected void init() {
        ImmersionBar.with(YoungSettingPsdActivity.this)
                .statusBarDarkFont(true)
                .init();

        // Called without null checks, so init relies on the views already being bound.
        youthModePassworndInfo.setText("输入密码已开启青少年模式");
        verificationView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onPasswordComplete() {

            }

            @Override
            public void onPasswordCleared() {
                youthPassword = "";
            }

            @Override
            public void onPasswordChanged(String password) {
                // Reads the view rather than the callback argument, so the field always holds the
                // view's full current text.
                youthPassword = verificationView.getPassword();
            }

            @Override
            public void onKeyEnterPress(String password, boolean correct) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has started finishing this screen.
        ActivityCleaner.clean(YoungSettingPsdActivity.this);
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

    /**
     * Taps on the PasswordView itself are routed here and deliberately have no effect.
     */
    @OnClick(R.id.verificationView)
    public void onViewClicked() {
    }

    @OnClick(R.id.rl_youth_confirm_mode)
    public void onViewClicked(View view) {
        String msg = "";
        switch (view.getId()) {
            case R.id.rl_youth_confirm_mode:
                // For example, an empty entry shows "请输入密码" and returns, leaving the screen open;
                // "1234" continues to the confirm screen.
                if (verificationView != null && "".equals(verificationView.getPassword())) {
                    msg = "请输入密码";
                    ToastUtil.showActivityToast(YoungSettingPsdActivity.this, msg);
                    return;
                }
                Intent intent = new Intent(mContext, YoungConfirmPsdActivity.class);
                // The confirm screen reads this extra as the password to match, and without the
                // YOUNTH_IS_OPEN_PASSWORD extra it runs in turn-on mode.
                intent.putExtra("youth_password", youthPassword);
                startActivity(intent);
                // The confirm screen's back handling reopens this screen, so finishing here avoids
                // stacking two copies.
                finish();
                break;
        }
    }
}
