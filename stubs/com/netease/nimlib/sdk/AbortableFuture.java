// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the result of a service
// call that the real SDK lets the caller abort (only setCallback is called here).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
