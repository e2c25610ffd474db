/*
 * Shows the first account-cancellation screen, titled with the cancel-account string and using
 * dark status bar text. Tapping continue moves on to the code entry screen and closes this one.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;

public class UnsubscribeActivity extends HeaderActivity {
    @Override
    protected void setupHeader(TextView centerTitle, ImageView leftBtn, ImageView rightBtn) {
        centerTitle.setText(getResources().getString(R.string.cancel_account));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unsubscribe;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @OnClick({R.id.tv_continue_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_continue_cancel:
                // Goes on to UnsubscribePsdActivity, where the user enters the verification code.
                Intent intent = new Intent(mContext, UnsubscribePsdActivity.class);//继续注销
                startActivity(intent);
                // Finishing here means going back from the next screen does not return to this
                // one.
                this.finish();
                break;
        }
    }
}
