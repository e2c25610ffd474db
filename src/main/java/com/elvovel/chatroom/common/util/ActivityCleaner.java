package com.elvovel.chatroom.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.util.ChannelUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.io.File;

/**
 * Small helpers of the screens: a tap gate, the login check, the activity state check, the
 * query string that the app's web pages get, the leaving screen's keyboard, blacklist lookups and
 * file uris.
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

    public static boolean isActivityDestroyed(Activity activity) {
        return isDestroyed(activity);
    }

    /**
     * Closes the soft keyboard that the leaving screen had open.
     */
    public static void clean(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the signed-in user has blacklisted this account in the IM service.
     */
    public static boolean isInBlacklist(String account) {
        return NIMClient.getService(FriendService.class).isInBlackList(account);
    }

    /**
     * A file uri for a local path; an empty path gives Uri.EMPTY.
     */
    public static Uri pathToUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        return Uri.fromFile(new File(path));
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
