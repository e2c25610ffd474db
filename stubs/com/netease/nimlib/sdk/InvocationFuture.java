// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the result of a service
// call; the callback is told of the outcome on the main looper.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
