package com.elvovel.chatroom.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * Fragment base for screens that load their data: gives a main thread handler whose messages go
 * to onHandleMessage.
 */
public abstract class BaseLoadingFragment extends BaseFragment {
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    protected void onHandleMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
