// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: NIMClient hands out the
// in-process services (chat room, messages, auth, friends, user info, file upload).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.inprocess.NimEngine;

public class NIMClient {
    public static <T> T getService(Class<T> clazz) {
        return NimEngine.get().service(clazz);
    }
}
