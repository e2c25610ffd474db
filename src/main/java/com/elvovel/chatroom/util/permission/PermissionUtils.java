package com.elvovel.chatroom.util.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The floating-window permission: whether the app may draw over other apps.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
