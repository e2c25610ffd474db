/*
 * Entry screen of youth mode, which shows whether the mode is on and routes to the next step. The
 * state comes entirely from the password stored through MyApplication: a non-empty password means
 * on, and an empty one means off. onResume refreshes the status text, colour, icon and button
 * label. A click on the mode row then opens the setting screen when the mode is off, or the
 * confirm screen in turn-off mode when it is on, and finishes this screen.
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

public class YoungModelActivity extends HeaderActivity {

    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.youth_lock_iv)
    ImageView youth_lock_iv;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.youth_mode_open_status)
    TextView youthModeOpenStatus;
    @BindView(R.id.youth_mode_info)
    TextView youthModeInfo;
    @BindView(R.id.youth_mode_btn_tv)
    TextView youthModeBtnTv;
    @BindView(R.id.youth_mode_agreement_tv)
    TextView youthModeAgreementTv;
    /**
     * Cached in onResume, which always runs before a click can arrive, so the click handler routes
     * on the latest stored state.
     */
    private String youthPassword = "";

    @Override
    protected void setupHeader(TextView headerTitle, ImageView headerBack, ImageView titleRight) {
        headerTitle.setText("青少年模式");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_younth_model;
    }

    @Override
    protected void init() {
        ImmersionBar.with(YoungModelActivity.this)
                .statusBarDarkFont(true)
                .init();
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
        // For example, a stored "1234" shows the open icon, main colour and "关闭" button, while ""
        // shows the closed icon and "开启青少年模式".
        youthPassword = MyApplication.getInstance().getYounthPassword();
        if (!"".equals(youthPassword)) {
            youthModeOpenStatus.setText("青少年模式已开启");
            youthModeOpenStatus.setTextColor(getResources().getColor(R.color.main_color));
            youth_lock_iv.setImageDrawable(getResources().getDrawable(R.drawable.youth_umbrella_open_icon));
            youthModeBtnTv.setText("关闭");
        } else {
            youthModeOpenStatus.setText("青少年模式未开启");
            youthModeOpenStatus.setTextColor(getResources().getColor(R.color.cl_606568));
            youth_lock_iv.setImageDrawable(getResources().getDrawable(R.drawable.youth_umbrella_close_icon));
            youthModeBtnTv.setText("开启青少年模式");
        }
    }

    @OnClick(R.id.rl_youth_mode)
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_youth_mode:
                // Mode off leads to choosing a new password, with no extra because the setting
                // screen passes the chosen one on.
                if ("".equals(youthPassword)) {
                    intent = new Intent(mContext, YoungSettingPsdActivity.class);
                } else {
                    intent = new Intent(mContext, YoungConfirmPsdActivity.class);
                    // The "1" flag makes YoungConfirmPsdActivity check against the stored password
                    // and clear it.
                    intent.putExtra("YOUNTH_IS_OPEN_PASSWORD", "1");
                }
                startActivity(intent);
                // Finishing here means no instance remains to return to, so the next screens
                // decide where back navigation goes.
                finish();
                break;
        }
    }
}
