/*
 * Keeps one static InsideFloatView on screen as a small floating window: show adds it, and hide
 * removes it and drops the reference. isShowing only reports whether that reference exists. The
 * LayoutParams are built on the first show and reused by later ones, so the view comes back with
 * the same params object. The WindowManager comes from the application context and is cached
 * statically.
 */
package com.elvovel.chatroom.widget.floating;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class FloatWindowManager2 {

    /**
     * 小悬浮窗View的实例
     */
    private static InsideFloatView floatBall;

    /**
     * 小悬浮窗View的参数
     */
    private static LayoutParams layoutParams;


    /**
     * 用于在屏幕上添加或移除悬浮窗
     */
    private static WindowManager windowManager;

    /**
     * 创建一个小悬浮窗。初始位置为屏幕的右部中间位置。
     *
     * @param context 上下文
     */
    public static void show(Context context) {
        WindowManager wm = getWindowManager(context);
        // The screen size is used only for the first placement of the params.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        // Calling show while a view exists does nothing.
        if (floatBall == null) {
            floatBall = new InsideFloatView(context);
            if (layoutParams == null) {
                layoutParams = new LayoutParams();
                layoutParams.type = LayoutParams.TYPE_PHONE;
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.width = InsideFloatView.smallWindowWidth;
                layoutParams.height = InsideFloatView.smallWindowHeight;
                // The left edge starts at the screen width, on the right side, at half the screen
                // height.
                layoutParams.x = screenWidth;
                layoutParams.y = screenHeight / 2;


                // The window type is set by SDK level as raw values. Below 24 it depends on
                // whether the overlay permission is granted, falling back to the toast type when
                // it is not.
                if (android.os.Build.VERSION.SDK_INT >= 24) { //版本号

                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        layoutParams.type = 2038;
                    } else {
                        layoutParams.type = 2002;
                    }

                } else {

                    String packageName = context.getPackageName();
                    boolean result = true;

                    int grantResult = context.getPackageManager().checkPermission(
                            "android.permission.SYSTEM_ALERT_WINDOW", packageName);
                    boolean coarseLocation = PackageManager.PERMISSION_GRANTED == grantResult;
                    // 如果没有申请权限，则直接返回false，有则进行判断
                    if (!coarseLocation) {
                        result = false;
                    }

                    if (!result) {
                        layoutParams.type = LayoutParams.TYPE_TOAST;
                    } else {
                        layoutParams.type = LayoutParams.TYPE_PHONE;
                    }
                }


            }
            // The view gets the same params object that is added with it.
            floatBall.setParams(layoutParams);
            wm.addView(floatBall, layoutParams);
        }
    }

    /**
     * 小悬浮窗是否已创建
     *
     * @return 小悬浮窗是否已创建
     */
    public static boolean isShowing() {
        return floatBall != null;
    }

    /**
     * 将小悬浮窗从屏幕上移除。
     *
     * @param context 上下文
     */
    public static void hide(Context context) {
        if (floatBall != null) {
            WindowManager wm = getWindowManager(context);
            wm.removeView(floatBall);
            // Clearing the reference lets the next show build a fresh view.
            floatBall = null;
        }
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context 上下文
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private static WindowManager getWindowManager(Context context) {
        // Whatever context is passed, the cached manager comes from the application context.
        Context context1 = context.getApplicationContext();


        if (windowManager == null) {
            windowManager = (WindowManager) context1.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

}
