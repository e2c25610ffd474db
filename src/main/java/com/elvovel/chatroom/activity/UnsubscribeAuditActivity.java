/*
 * Shows the screen a user sees after a cancellation request has been accepted. Leaving it with
 * back posts a FinishRoomEvent, logs the user out, closes this screen and opens the login screen.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.FinishRoomEvent;
import com.elvovel.chatroom.util.HenpiUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 审核
 */
public class UnsubscribeAuditActivity extends HeaderActivity {
    @Override
    protected void setupHeader(TextView centerTitle, ImageView leftBtn, ImageView rightBtn) {
        centerTitle.setText(getResources().getString(R.string.cancel_account));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cancel_audit;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onBackPressed() {
        // Other EventBus subscribers learn of the cancellation before the logout runs.
        EventBus.getDefault().post(new FinishRoomEvent());
        HenpiUtil.getInstance().logout2();
        finish();
        startActivity(new Intent(mContext, LoginActivity.class));
    }
}
