/*
 * Switches the status bar icons between dark and light. Vendor-specific paths chosen by isFlymeRom
 * and isMiuiRom are tried first, then the platform light-status-bar flag on API 23 and above, and
 * on API 21–22 the bar is only painted gray. The vendor paths reach window flags through
 * reflection and print and ignore any failure, so an unsupported device is left unchanged rather
 * than crashing.
 */
package com.elvovel.chatroom.widget.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Class Note:
 * 状态栏工具类
 *
 */

public class StatusBarUtil {
    /**
     * System property names; isMiuiRom returns true if any one of the three has a value.
     */
    private static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    private static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    private static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    /**
     * Resolves the platform "status_bar_height" dimen by name; getIdentifier returns 0 when the
     * resource is absent, and the method then returns 0.
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            return resources.getDimensionPixelSize(resourceId);
        return 0;
    }

    /**
     * The vendor checks come first, so on a ROM matched by isFlymeRom or isMiuiRom the platform
     * flag is never touched, even on API 23 and above.
     */
    public static void setStatusBarLightMode(Activity activity, boolean darkIcon) {
        if (isFlymeRom()) {
            setMeizuStatusBarDarkIcon(darkIcon, activity);
        } else if (isMiuiRom()) {
            setMiuiStatusBarDarkIcon(darkIcon, activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (darkIcon) {
                    // Sets or clears just the light-status-bar bit and keeps every other
                    // visibility flag as read.
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21–22, darkIcon is ignored and the bar turns gray; below API 21 nothing
            // changes.
            activity.getWindow().setStatusBarColor(Color.GRAY);
        }
    }

    private static void setMeizuStatusBarDarkIcon(boolean darkIcon, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // The flag value is read from a field of WindowManager.LayoutParams, then ORed into or
            // masked out of the meizuFlags field of this window's attributes.
            int darkFlag = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field meizuFlags = instance.getDeclaredField("meizuFlags");
            meizuFlags.setAccessible(true);
            int bit = meizuFlags.getInt(lp);
            if (darkIcon) {
                bit |= darkFlag;
            } else {
                bit &= ~darkFlag;
            }
            meizuFlags.set(lp, bit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMiuiRom() {
        try {
            SystemPropertyReader reader = SystemPropertyReader.getInstance();
            if ((reader.getProperty(MIUI_VERSION_CODE_PROP, null) != null)
                    || (reader.getProperty(MIUI_VERSION_NAME_PROP, null) != null)
                    || (reader.getProperty(MIUI_STORAGE_PROP, null) != null)) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static void setMiuiStatusBarDarkIcon(boolean darkIcon, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag value is read reflectively, and any missing class, field or method lands in
            // the catch below.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            // setExtraFlags takes a value and a mask; passing darkModeFlag as the mask and either
            // the flag or 0 as the value sets or clears only that bit.
            extraFlagField.invoke(activity.getWindow(), darkIcon ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFlymeRom() {
        boolean hook = false;
        try {
            // getMethod throws NoSuchMethodException when Build has no hasSmartBar method, which
            // the catch turns into false.
            Method hooker = Build.class.getMethod("hasSmartBar");
            if (hooker != null) {
                hook = true;
            }
        } catch (Exception e) {

        }
        return hook;
    }
}
