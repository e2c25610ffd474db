/*
 * Screen where the user picks a real-name verification channel, with the "实名认证协议" header title.
 * Choosing rl_artificial opens ManualRealNameIDActivity and closes this screen. Views are bound by
 * ButterKnife through the @BindView fields and the @OnClick handler.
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

public class ManualRealNameAgreementActivity extends HeaderActivity {


    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.rl_ali_verfication)
    RelativeLayout rlAliVerfication;

    @Override
    protected void setupHeader(TextView headerTvText, ImageView headerBack, ImageView headerRight) {
        headerTvText.setText("实名认证协议");
    }

    @Override
    protected int getLayoutRes() {
        // Shows the verification-channel layout, which holds both selectable rows.
        return R.layout.activity_certification_channel;
    }

    @Override
    protected void init() {
        // Switches the status-bar icons and text to dark.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @OnClick({R.id.rl_ali_verfication, R.id.rl_artificial})
    public void onViewClicked(View view) {
        // Both rows share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.rl_ali_verfication:
                break;
            case R.id.rl_artificial:
                startActivity(new Intent(mContext,ManualRealNameIDActivity.class));
                // finish removes this screen from the back stack, so going back from the ID form
                // does not return here.
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    @RequiresApi(api = 23)
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
