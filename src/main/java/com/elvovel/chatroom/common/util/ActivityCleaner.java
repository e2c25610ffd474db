package com.elvovel.chatroom.common.util;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.util.ChannelUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;

/**
 * Small helpers of the room screens: a tap gate, the login check, the activity state check and
 * the query string that the room's web pages get.
 */
public class ActivityCleaner {

    private static long lastAllowedClick;

    /**
     * True when at least intervalMs passed since the last allowed tap; only allowed taps move the
     * reference time, so a burst of taps lets the first one through.
     */
    public static synchronized boolean isClickAllowed(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastAllowedClick != 0 && now - lastAllowedClick < intervalMs) {
            return false;
        }
        lastAllowedClick = now;
        return true;
    }

    public static boolean isLoggedIn() {
        return MyApplication.isLoggedIn();
    }

    /**
     * True when the activity is gone or going: null, finishing or destroyed.
     */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The query string of the app's web pages, starting with "?", the same fields as
     * WebViewActivity.getParams without a room; callers append their own "&key=value" pairs.
     */
    public static String getUrlParams() {
        return "?device=2&" + "imei=" + MyApplication.getDeviceId()
                + "&userId=" + MyApplication.getUserId()
                + "&token=" + MyApplication.getApiToken()
                + "&channel=" + ChannelUtil.getChannel(MyApplication.appContext)
                + "&osVersion=" + Build.VERSION.RELEASE
                + "&timestamp=" + RequestParamBuilder.getInstance().getTimestampSeconds()
                + "&appVersion=" + MyApplication.getInstance().getVersionCode();
    }
}
