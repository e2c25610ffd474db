package com.elvovel.chatroom.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Fragment base for screens that load their data: keeps the host as mContext and gives a main
 * thread handler whose messages go to onHandleMessage.
 */
public abstract class BaseLoadingFragment extends BaseFragment {
    protected Context mContext;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected void onHandleMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
