/*
 * Shows a static screen from activity_certification_success with a header title, dark status-bar
 * icons and one rl_cer_back view that closes it; it loads no data and keeps no state beyond its
 * bound views.
 */
package com.elvovel.chatroom.activity;

import android.os.Build;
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

public class ManualRealNameSuccessActivity extends HeaderActivity {

    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;

    @Override
    protected void setupHeader(TextView headerText, ImageView headerBack, ImageView headerRight) {
        headerText.setText("实名认证");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_certification_success;
    }

    @Override
    protected void init() {
        // Asks ImmersionBar for dark status-bar text and icons on this activity's window.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Only rl_cer_back is wired to this handler, so the binding never reaches the default branch;
     * finish closes this screen.
     */
    @OnClick(R.id.rl_cer_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cer_back:
                finish();
                break;

            default:
                break;
        }
    }
}
