/*
 * Splash screen that marks first_join, then after two seconds opens LoginActivity when no user id
 * is stored, or MainActivity with a fromstart extra otherwise, and finishes itself. If the launch
 * only brought an already running app to the front, it closes at once without navigating. Back and
 * Home key presses are consumed, so the wait cannot be cut short.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.statusbar.core.StatusBarHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.util.SharedPrefsManager;

public class StartActivity extends BaseGiftActivity {
    private Handler handler = null;

    @Override
    protected int getLayoutRes() {
        StatusBarHelper.with(this).init();
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        //默认首次启动
        SharedPrefsManager.getInstance().putBoolean("first_join", true);
        // Bound to the main looper so the delayed runnable runs on the UI thread, where
        // startActivity and finish must be called.
        handler = new Handler(Looper.getMainLooper());
        // 应用已在运行时被重新带到前台,直接关闭启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Runs 2000 ms later. TextUtils.isEmpty treats both null and "" as no logged-in user.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(TextUtils.isEmpty(MyApplication.getUserId())){
                    Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    openMain();
                }
                finish();
            }
        }, 2000);

    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromstart", true);
        startActivity(intent);
        // Replaces the default transition with the center_in/center_out animations for the switch
        // to the main screen.
        overridePendingTransition(R.anim.center_in, R.anim.center_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空Handler的消息和回调
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Returning true consumes the key, so the default back behaviour never runs.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
