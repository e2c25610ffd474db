package com.elvovel.chatroom.util;

import com.elvovel.chatroom.MyApplication;

/**
 * Reads app resources where no context is at hand.
 */
public class ResUtil {

    public static String getString(int resId) {
        return MyApplication.appContext.getString(resId);
    }
}
