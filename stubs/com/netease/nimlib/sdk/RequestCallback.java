// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the callback of an
// InvocationFuture; the in-process services call it on the main looper.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
