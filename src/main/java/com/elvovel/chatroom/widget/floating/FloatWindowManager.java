/*
 * Shows and hides two overlay windows through the system WindowManager: an AssistTouchView kept in
 * bigView and a FloatBigWindow kept in smallView, each with its own LayoutParams. One lazily
 * created instance owns both views, their params and a cached WindowManager, so show, hide,
 * rotation and isShowing calls made from anywhere act on the same state. On first use the show
 * methods build params, choose the window type from the SDK level and overlay permission, place
 * the big view and pull it back on screen with clampPosition, then call addView. The hide methods
 * call removeView and null the view field. Params outlive hiding, so a view comes back where it
 * was until resetBigViewParams clears the big view's params.
 */
package com.elvovel.chatroom.widget.floating;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.SizeUtils;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.util.FloatWindowUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Callers reach this class through getInstance. None of the instance methods are synchronized, so
 * all state changes rely on callers staying on one thread.
 */
public class FloatWindowManager {

    /**
     * Non-null exactly while the AssistTouchView is attached, or after addView failed in
     * showBigViewOfType. Its params are sized from AssistTouchView.smallWindowWidth and
     * smallWindowHeight.
     */
    private AssistTouchView bigView;
    /**
     * Holds the FloatBigWindow, sized from FloatBigWindow.bigWindowWidth and bigWindowHeight. It
     * is non-null from creation in showSmallView until hideSmallView or hideViews removes it.
     */
    private FloatBigWindow smallView;
    private WindowManager.LayoutParams bigViewParams;
    private WindowManager.LayoutParams smallViewParams;
    /**
     * Filled once by getWindowManager, from whichever Context asks first.
     */
    private WindowManager systemWindowManager;
    /**
     * Package-private copy set by the show methods and read by refreshOnRotation. The hide methods
     * go through getWindowManager instead, which returns the same cached object.
     */
    WindowManager windowManager;
    private static FloatWindowManager instance;

    /**
     * Lazy singleton. The lock covers only the null check and construction, so two threads calling
     * at once still get one instance.
     */
    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * Moves the big view back onto the screen if it lies outside the display bounds.
     */
    private void clampPosition(int width, int height, Configuration configuration) {
        // In each branch the side treated as horizontal is picked by comparing the configuration
        // orientation with the width/height order. A position up to 50dp off the left or top edge
        // is tolerated; anything beyond that, or at or past the far edge, is reset.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {//竖屏
            // Portrait configuration but the display reports width >= height, so height is used as
            // the horizontal extent.
            if (width >= height) {
                if ((bigViewParams.x >= height) || (bigViewParams.x <= -SizeUtils.dp2px(50))) {
                    bigViewParams.x = height - SizeUtils.dp2px(56);
                    bigViewParams.y = width / 2;
                }
                if ((bigViewParams.y >= width) || (bigViewParams.y <= -SizeUtils.dp2px(50))) {
                    bigViewParams.y = width / 2;
                }
            } else {
                // Example, portrait 1080x2340 at density 3: x = 1200 is >= 1080, so x becomes 1080
                // - 168 = 912 and y becomes 1170. An x of -200 is <= -150 and is reset the same
                // way.
                if ((bigViewParams.x >= width) || (bigViewParams.x <= -SizeUtils.dp2px(50))) {
                    bigViewParams.x = width - SizeUtils.dp2px(56);
                    // Resetting x also recentres y, so the view snaps to the middle of the right
                    // side.
                    bigViewParams.y = height / 2;
                }
                if ((bigViewParams.y >= height) || (bigViewParams.y <= -SizeUtils.dp2px(50))) {
                    bigViewParams.y = height / 2;
                }
            }
        } else {
            // Landscape configuration but width < height, so the axes are swapped as in the
            // portrait branch above.
            if (width < height) {
                if ((bigViewParams.x >= height) || (bigViewParams.x <= -SizeUtils.dp2px(50))) {
                    bigViewParams.x = height - SizeUtils.dp2px(56);
                    bigViewParams.y = width / 2;
                }
                if ((bigViewParams.y >= width) || (bigViewParams.y <= -SizeUtils.dp2px(50))) {
                    bigViewParams.y = width / 2;
                }
            } else {
                if ((bigViewParams.x >= width) || (bigViewParams.x <= -SizeUtils.dp2px(50))) {
                    bigViewParams.x = width - SizeUtils.dp2px(56);
                    bigViewParams.y = height / 2;
                }
                if ((bigViewParams.y >= height) || (bigViewParams.y <= -SizeUtils.dp2px(50))) {
                    bigViewParams.y = height / 2;
                }
            }
        }
    }

    /**
     * The first Context passed in decides the cached service, and later contexts are ignored.
     */
    private WindowManager getWindowManager(Context context) {
        if (systemWindowManager == null) {
            systemWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return systemWindowManager;
    }

    /**
     * Does nothing if bigView already exists. Otherwise it creates the view, reuses or builds
     * params, clamps and attaches. Every exception is caught and printed, so callers cannot tell
     * whether the view appeared.
     */
    public void showBigView(Context context) {
        // The orientation comes from the application context, not the Context argument. It is only
        // used by clampPosition.
        Configuration configuration = MyApplication.appContext.getResources().getConfiguration();
        try {
            if (windowManager == null) {
                windowManager = getWindowManager(context);
            }
            // The display size in pixels drives both the first placement and the clamping below.
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();
            if (bigView == null) {
                bigView = new AssistTouchView(context, 0);
                // Existing params are kept, so a view re-shown after hideBigView returns to its
                // last position and type.
                if (bigViewParams == null) {
                    bigViewParams = new WindowManager.LayoutParams();
                    // This is only a starting value. The SDK check below always overwrites it.
                    bigViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    bigViewParams.format = PixelFormat.RGBA_8888;
                    bigViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
                    bigViewParams.gravity = Gravity.TOP | Gravity.LEFT;
                    bigViewParams.width = AssistTouchView.smallWindowWidth;
                    bigViewParams.height = AssistTouchView.smallWindowHeight;
                    // A freshly constructed LayoutParams has an unspecified screenOrientation, so
                    // this first branch is the one taken. It puts x 300px left of the shorter
                    // side. Example: 1080x2340 gives x 780, y 1170; 2340x1080 also gives x 780, y
                    // 1170.
                    if (bigViewParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                        if (width < height) {//竖屏
                            bigViewParams.x = width - 300;
                            bigViewParams.y = height / 2;
                        } else {
                            bigViewParams.x = height - 300;
                            bigViewParams.y = width / 2;
                        }
                    } else {
                        if (width < height) {
                            bigViewParams.x = height - 300;
                            bigViewParams.y = width / 2;
                        } else {
                            bigViewParams.x = width - 300;
                            bigViewParams.y = height / 2;
                        }
                    }
                    // Android O and above use TYPE_APPLICATION_OVERLAY, and N uses TYPE_PHONE.
                    // Below N the type depends on the SYSTEM_ALERT_WINDOW check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            bigViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            bigViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                    } else {
                        String pkgName = context.getPackageName();
                        PackageManager pm = context.getPackageManager();
                        boolean canDrawOverlays = true;
                        // When FloatWindowUtils.enableMdm() or isHyperOS() is true, the check is
                        // skipped and canDrawOverlays stays true, so TYPE_PHONE is used.
                        if ( ! FloatWindowUtils.enableMdm() &&  ! FloatWindowUtils.isHyperOS()) {
                            canDrawOverlays = PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", pkgName);
                        }
                        if ( ! canDrawOverlays) {
                            // Falls back to TYPE_TOAST when the package lacks SYSTEM_ALERT_WINDOW.
                            bigViewParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                        } else {
                            bigViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                    }
                }
                // Runs on reused params too, so a position saved under another rotation is brought
                // back onto the current display.
                clampPosition(width, height, configuration);
                bigView.setParams(bigViewParams);
                // smallViewParams is only non-null once showSmallView has run at least once,
                // because it is never cleared.
                if (smallViewParams != null) {
                    bigView.setBigParams(smallViewParams);
                }
                try {
                    // If addView throws, bigView is nulled so that isShowing reports false and the
                    // next call retries. The rethrow ends up in the outer catch and is only
                    // printed.
                    windowManager.addView(bigView, bigViewParams);
                } catch (RuntimeException e) {
                    bigView = null;
                    throw e;
                }
                // Logs whether the view still has no parent after being added.
                Log.i("windowtest", bigView.getParent() == null ? "true" : "false");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置窗口的悬浮、大小
     */
    public void showBigViewOfType(Context context, int viewType) {
        Configuration configuration = MyApplication.appContext.getResources().getConfiguration();
        try {
            if (windowManager == null) {
                windowManager = getWindowManager(context);
            }
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();
            if (bigView == null) {
                bigView = new AssistTouchView(context, viewType);
                if (bigViewParams == null) {
                    bigViewParams = new WindowManager.LayoutParams();
                    bigViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    bigViewParams.format = PixelFormat.RGBA_8888;
                    bigViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
                    bigViewParams.gravity = Gravity.TOP | Gravity.LEFT;
                    bigViewParams.width = AssistTouchView.smallWindowWidth;
                    bigViewParams.height = AssistTouchView.smallWindowHeight;
                    if (bigViewParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                        if (width < height) {//竖屏
                            bigViewParams.x = width - 300;
                            bigViewParams.y = height / 2;
                        } else {
                            bigViewParams.x = height - 300;
                            bigViewParams.y = width / 2;
                        }
                    } else {
                        if (width < height) {
                            bigViewParams.x = height - 300;
                            bigViewParams.y = width / 2;
                        } else {
                            bigViewParams.x = width - 300;
                            bigViewParams.y = height / 2;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            bigViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            bigViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                    } else {
                        String pkgName = context.getPackageName();
                        PackageManager pm = context.getPackageManager();
                        boolean canDrawOverlays = true;
                        if ( ! FloatWindowUtils.enableMdm() &&  ! FloatWindowUtils.isHyperOS()) {
                            canDrawOverlays = PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", pkgName);
                        }
                        if ( ! canDrawOverlays) {
                            bigViewParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                        } else {
                            bigViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                    }
                }

            }
            // clampPosition, setParams and addView sit outside the bigView == null check, so they
            // also run against a view created by an earlier call.
            clampPosition(width, height, configuration);
            bigView.setParams(bigViewParams);
            windowManager.addView(bigView, bigViewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The next show call rebuilds bigViewParams, which restores the default position and type. A
     * view that is already attached keeps the params object it was added with.
     */
    public void resetBigViewParams() {
        if (bigViewParams != null) {
            bigViewParams = null;
        }
    }

    /**
     * 权限的判断
     *
     */
    public void checkOverlayPermission(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 1);

            Method dispatchMethod = null;

            Class appOpsClass = null;
            /* Context.APP_OPS_MANAGER */
            Object appOpsService = context.getSystemService("appops");
            // Uses reflection because mService and OP_SYSTEM_ALERT_WINDOW are not public fields of
            // AppOpsManager.
            appOpsClass = Class.forName(appOpsService.getClass().getName());
            Field mSerivceField = appOpsClass.getDeclaredField("mService");
            mSerivceField.setAccessible(true);
            Object iAppOpsService = mSerivceField.get(appOpsService);
            Class serviceClass = Class.forName(iAppOpsService.getClass().getName());

            // checkOperation takes the op code, the uid and the package name, in that order,
            // matching the invoke call below.
            dispatchMethod = serviceClass.getDeclaredMethod("checkOperation", Integer.TYPE, Integer.TYPE, String.class);
            dispatchMethod.setAccessible(true);

            Field opField = appOpsClass.getDeclaredField("OP_SYSTEM_ALERT_WINDOW");
            opField.setAccessible(true);
            int value = opField.getInt(null);
            // The uid comes from the package's ApplicationInfo, so the check concerns this app
            // rather than the calling process.
            Object result = dispatchMethod.invoke(iAppOpsService, value, ai.uid, context.getPackageName());
            boolean isAllowed = "0".equals(result.toString());

            Log.i("dsajd", "" + isAllowed);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only acts in landscape, and only after a show method has set the windowManager field. It
     * detaches and re-attaches one view with its stored params; clampPosition is not run here.
     */
    public void refreshOnRotation() {
        Configuration configuration = MyApplication.appContext.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            WindowManager windowManager = this.windowManager;
            if (windowManager != null) {

                // bigView takes priority, so when both views are shown only bigView is re-added.
                if (bigView != null) {
                    windowManager.removeView(bigView);
                    windowManager.addView(bigView, bigViewParams);
                } else if (smallView != null) {
                    windowManager.removeView(smallView);
                    windowManager.addView(smallView, smallViewParams);
                }

            }
        }
    }

    /**
     * 隐藏大悬浮窗
     */
    public void hideBigView(Context context) {
        // A null Context or an already hidden view makes this a no-op.
        if (context == null || bigView == null) {
            return;
        }
        WindowManager windowManager = getWindowManager(context);
        try {
            windowManager.removeView(bigView);
            // Only nulled after a successful removeView. If removal throws, bigView stays set and
            // isShowing stays true.
            bigView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes both views independently, so a failure removing one still lets the other be removed.
     */
    public void hideViews(Context context) {
        if (context == null) {
            return;
        }
        if (bigView != null) {
            WindowManager windowManager = getWindowManager(context);
            try {
                windowManager.removeView(bigView);
                bigView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (smallView != null) {
            WindowManager windowManager = getWindowManager(context);
            try {
                windowManager.removeView(smallView);
                smallView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True while either view field is set, which can include a view whose removeView failed.
     */
    public boolean isShowing() {
        return bigView != null || smallView != null;
    }

    /**
     * Builds the FloatBigWindow once and attaches it. Unlike showBigView there is no try/catch, so
     * exceptions from addView reach the caller.
     */
    public void showSmallView(Context context) {
        if (windowManager == null) {
            windowManager = getWindowManager(context);
        }
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        if (smallView == null) {
            smallView = new FloatBigWindow(context);
            if (smallViewParams == null) {
                smallViewParams = new WindowManager.LayoutParams();
                // Centres the window. Example: width 1080 and bigWindowWidth 800 give x = 540 -
                // 400 = 140.
                smallViewParams.x = width / 2 - FloatBigWindow.bigWindowWidth / 2;
                smallViewParams.y = height / 2 - FloatBigWindow.bigWindowHeight / 2;
                smallViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                smallViewParams.format = PixelFormat.RGBA_8888;
                smallViewParams.gravity = Gravity.TOP | Gravity.LEFT;
                smallViewParams.width = FloatBigWindow.bigWindowWidth;
                smallViewParams.height = FloatBigWindow.bigWindowHeight;
                // Unlike bigViewParams, there is no FLAG_LAYOUT_NO_LIMITS, so this window may not
                // extend past the screen edges.
                smallViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        smallViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        smallViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                } else {
                    String pkgName = context.getPackageName();
                    PackageManager pm = context.getPackageManager();
                    boolean canDrawOverlays = true;
                    // Same type selection as the big view: without the enableMdm or isHyperOS
                    // exemption, a missing SYSTEM_ALERT_WINDOW permission below N leads to
                    // TYPE_TOAST.
                    if ( ! FloatWindowUtils.enableMdm() &&  ! FloatWindowUtils.isHyperOS()) {
                        canDrawOverlays = PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", pkgName);
                    }
                    if ( ! canDrawOverlays) {
                        smallViewParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    } else {
                        smallViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                }
            }
            smallView.setParams(smallViewParams);
            windowManager.addView(smallView, smallViewParams);
        }
    }

    public void hideSmallView(Context context) {
        // Returns early for a null Context or a view that is not shown. smallViewParams is kept,
        // so the next showSmallView reuses the last position.
        if (context == null || smallView == null) {
            return;
        }
        WindowManager windowManager = getWindowManager(context);
        try {
            windowManager.removeView(smallView);
            smallView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
