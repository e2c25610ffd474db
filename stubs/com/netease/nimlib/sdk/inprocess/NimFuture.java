// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: a future whose outcome is
// settled when the service call is made; the callback is told on the main looper.
package com.netease.nimlib.sdk.inprocess;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class NimFuture<T> implements AbortableFuture<T> {
    private final boolean success;
    private final T result;
    private final int code;

    private NimFuture(boolean success, T result, int code) {
        this.success = success;
        this.result = result;
        this.code = code;
    }

    public static <T> NimFuture<T> success(T result) {
        return new NimFuture<>(true, result, 200);
    }

    public static <T> NimFuture<T> failed(int code) {
        return new NimFuture<>(false, null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimEngine.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
