/*
 * Shows the screen for choosing a real-name certification channel. HeaderActivity supplies the
 * layout through getLayoutRes and the header title through setupHeader, and init turns on dark
 * status-bar text. The activity registers with the event bus in onCreate and unregisters in
 * onDestroy, so those two calls must stay paired. The generated binding sends taps on the two
 * channel rows to onViewClicked, which picks its action by the tapped view's id.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;

/**
 * 实名认证协议
 */
public class CertificationChannelActivity extends HeaderActivity {


    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.rl_ali_verfication)
    RelativeLayout rlAliVerfication;
    @BindView(R.id.rl_artificial)
    RelativeLayout rlArtificial;

    @Override
    protected void setupHeader(TextView title, ImageView left, ImageView right) {
        title.setText("实名认证协议");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_certification_channel;
    }

    @Override
    protected void init() {
        // ImmersionBar switches the status-bar icons and text to the dark style for this window.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, so the base activity is fully set up before
        // events can arrive.
        registerEventBus(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @OnClick({R.id.rl_ali_verfication, R.id.rl_artificial})
    public void onViewClicked(View view) {
        // The switch compares the tapped view's id against the layout ids that the binding
        // attached this handler to.
        switch (view.getId()) {
            case R.id.rl_artificial:
                startActivity(new Intent(mContext, ManualRealNameAgreementActivity.class));
                break;
        }
    }
}
