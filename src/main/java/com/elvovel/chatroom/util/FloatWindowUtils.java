package com.elvovel.chatroom.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * ROM checks for the float window: on MIUI and HyperOS the overlay permission cannot be read
 * through PackageManager, so FloatWindowManager assumes it.
 */
public class FloatWindowUtils {

    /** True on MIUI. */
    public static boolean enableMdm() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /** True on HyperOS. */
    public static boolean isHyperOS() {
        return !TextUtils.isEmpty(getSystemProperty("ro.mi.os.version.name"));
    }

    private static String getSystemProperty(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            return (String) method.invoke(null, name, "");
        } catch (Exception e) {
            return "";
        }
    }
}
