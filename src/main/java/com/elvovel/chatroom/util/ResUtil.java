package com.elvovel.chatroom.util;

import com.elvovel.chatroom.MyApplication;

/**
 * Reads string resources through the application context, for code that holds no Context.
 */
public class ResUtil {

    public static String getString(int resId) {
        return MyApplication.appContext.getString(resId);
    }
}
