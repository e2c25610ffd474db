/*
 * Detects a ROM by looking for a fixed marker in the build display id, which it reads through
 * reflection on the hidden android.os.SystemProperties class.
 */
package com.elvovel.chatroom.util;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 手机rom信息获取
 */

public class RomUtils {

    public static boolean isFlymeRom() {
        String brand = getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        // Matching is case-insensitive because the value is lowercased for the second check. A
        // null from a failed lookup, or an empty value, returns false.
        return brand.contains("flyme") || brand.toLowerCase().contains("flyme");
    }


    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            // get is static, so the class object passed as receiver is ignored. Any reflection
            // failure makes the result null rather than the default.
            value = (String) method.invoke(clazz, propName, defaultValue);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            value = null;
        }
        return value;
    }

}
