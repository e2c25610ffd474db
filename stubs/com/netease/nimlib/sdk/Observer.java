// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: an observer that the
// in-process services (see inprocess/NimEngine) call on the main looper.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
