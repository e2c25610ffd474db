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

    /** EventBus registration, under the names the loading screens call. */
    public void register(Object subscriber) {
        registerEventBus(subscriber);
    }

    public void unregister(Object subscriber) {
        unregisterEventBus(subscriber);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
