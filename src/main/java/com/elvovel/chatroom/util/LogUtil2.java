/*
 * Thin wrappers over android.util.Log; d and log fall back to the fixed "chatroom" tag when none
 * is given, d logging at debug level and log at info.
 */
package com.elvovel.chatroom.util;

import android.util.Log;

/**
 * Debug logging under one default tag, or the tag given.
 */
public class LogUtil2 {
    private static final String TAG = "chatroom";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * String.valueOf turns any object, null included, into text, so a null message is logged as
     * "null".
     */
    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
