/*
 * Shows a floating icon in its own window that the user can drag around the screen, and treats a
 * short touch as a tap. The tap logs an analytics event, shows the small view and hides the big
 * view through FloatWindowManager. The constructor loads an optional skin image into the icon and
 * reads the screen size, navigation bar height and status bar height once. A layout listener moves
 * the window to a default spot when the orientation changes. Touch moves go through
 * updateViewPosition, which keeps the window within the screen for the current orientation and
 * rotation. Both paths change the params given to setParams and push them to the WindowManager, so
 * setParams must be called before the view is laid out or touched.
 */
package com.elvovel.chatroom.widget.floating;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AssistTouchView extends LinearLayout {

    /**
     * 记录小悬浮窗的宽度
     */
    public static int smallWindowWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int smallWindowHeight;

    /**
     * 小悬浮窗View的参数
     */
    private WindowManager.LayoutParams smallParams;

    /**
     * 大悬浮窗View的参数
     */
    private WindowManager.LayoutParams bigParams;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float rawX;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float rawY;

    /**
     * 记录手指按下时在屏幕上的横坐标值
     */
    private float downRawX;

    /**
     * 记录手指按下时在屏幕上的纵坐标值
     */
    private float downRawY;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float touchX;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float touchY;

    /**
     * Both are set once in the constructor; navigationBarHeight stays 0 when no navigation bar is
     * reported, so later code can subtract it without a check.
     */
    private int statusBarHeight;
    private int navigationBarHeight;

    /**
     * Shared by all instances; 0 means the height has not been read yet, so a failed lookup is
     * tried again on the next call.
     */
    private static int cachedStatusBarHeight;

    /**
     * 获取Navigation Bar的高度
     *
     * @return The height of Navigation Bar.
     */
    public static int getNavigationBarHeight(Context context) {
        // Returning 0 here lets callers subtract the result without checking for a navigation bar
        // themselves.
        if (!hasNavigationBar(context)) {
            return 0;
        }

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * getLocalVisibleRect fills the rect in the view's own coordinates, so a top of 0 means the
     * view's top row is not clipped.
     */
    public static boolean isViewAtTop(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        if (rect.top == 0) {
            return true;
        }
        return false;
    }

    private boolean flagUnused = false;

    /**
     * Set to true once the landscape default position has been applied and to false once the
     * portrait one has been, so the layout listener repositions only once per orientation switch.
     */
    private boolean wasPortrait = false;
    /**
     * Set after the window's x has been moved for a 90° rotation and cleared at 270°, so the next
     * 90° rotation moves it again.
     */
    private boolean isLandscapeSnapped = false;

    private String tag = "AssistTouchViewLayout";

    private Context context;

    private ImageView icon;

    Configuration configuration = MyApplication.appContext.getResources().getConfiguration();

    /**
     * width is compared with Configuration.ORIENTATION_LANDSCAPE; on a match both flags start
     * true, so the listener skips its first landscape repositioning and its 90° move.
     */
    public AssistTouchView(Context context, int width) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_assist, this);
        View view = findViewById(R.id.small_window_layout);
        smallWindowWidth = view.getLayoutParams().width;
        smallWindowHeight = view.getLayoutParams().height;
        icon = view.findViewById(R.id.iv_pic);
        String url = MyApplication.getSkinUrl();
        // Glide is used only for a non-empty URL; any exception is swallowed, leaving the icon as
        // inflated.
        if (url != null && !url.equals("")) {
            try {
                GlideApp.with(context.getApplicationContext())
                        .load(url)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.bg_tran)
                        .into(icon);
            } catch (Exception e) {

            }
        }
        // Read only once, so later code checks which side is longer instead of trusting the
        // current orientation.
        screenWidth = MyApplication.getScreenWidth(context);
        screenHeight = MyApplication.getScreenHeight(context);
        if (hasNavigationBar(context)) {
            navigationBarHeight = getNavigationBarHeight(context);
        }
        statusBarHeight = getStatusBarHeight();

        Configuration configuration = this.configuration;
        if (width == Configuration.ORIENTATION_LANDSCAPE) {
            wasPortrait = true;
            isLandscapeSnapped = true;
        } else {
            wasPortrait = false;
        }

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // This runs on every layout pass, but the flags make it move the window only on
                // the first pass after an orientation change or after the 90°/270° state flips.
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (getRotationDegrees() == 90) {
                        if (!isLandscapeSnapped) {
                            isLandscapeSnapped = true;
                            if (screenWidth > screenHeight) {
                                // Uses the longer screen side as the width. For example, with 1920
                                // as the long side, touchX 40 and a 126 px navigation bar, x =
                                // 1920 - 40 - 126 = 1754.
                                smallParams.x = screenWidth - (int) touchX - navigationBarHeight;
                            } else {
                                smallParams.x = screenHeight - (int) touchX - navigationBarHeight;
                            }
                            windowManager.updateViewLayout(AssistTouchView.this, smallParams);
                        }
                    } else if (getRotationDegrees() == 270) {
                        if (isLandscapeSnapped) {
                            isLandscapeSnapped = false;
                        }
                    }

                    if (wasPortrait) {
                        return;
                    }

                    wasPortrait = true;

                    // Puts the window 200 px in from the long side's right end and halfway down
                    // the short side. For example, with sides 1080 and 1920, x = 1720 and y = 540.
                    if (screenWidth > screenHeight) {
                        smallParams.x = screenWidth - 200;
                        smallParams.y = screenHeight / 2;
                    } else {
                        smallParams.x = screenHeight - 200;
                        smallParams.y = screenWidth / 2;
                    }
                    windowManager.updateViewLayout(AssistTouchView.this, smallParams);
                } else {
                    if (!wasPortrait) {
                        return;
                    }

                    wasPortrait = false;
                    // In portrait the shorter side is used as the width, so the same 200 px inset
                    // and vertical centring apply.
                    if (screenWidth <= screenHeight) {
                        smallParams.x = screenWidth - 200;
                        smallParams.y = screenHeight / 2;
                    } else {
                        smallParams.x = screenHeight - 200;
                        smallParams.y = screenWidth / 2;
                    }
                    windowManager.updateViewLayout(AssistTouchView.this, smallParams);
                }


            }
        });
    }

    /**
     * Places the window so that the grabbed point stays under the finger, then clamps it. At most
     * half the view (viewWidth is half its width) may go past the left or right edge, and y stays
     * within [0, screen height - view height]. For example, in portrait with a width of 1080, a
     * 160 px view, rawX 1100 and touchX 30, x = 1070 is clamped to 1080 - 80 = 1000.
     */
    private void updateViewPosition() {
        smallParams.x = (int) (rawX - touchX);
        smallParams.y = (int) (rawY - touchY);

        int viewWidth = this.getWidth() / 2;
        int viewHeight = this.getHeight();

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the status bar height is added back, undoing the subtraction made in
            // onTouchEvent.
            smallParams.y = (int) (rawY + getStatusBarHeight() - touchY);
            if (screenWidth > screenHeight) {
                if (getRotationDegrees() == 90) {
                    // At 90° the right limit also leaves room for the navigation bar; at 270° it
                    // does not. At 0° or 180° in landscape, x is not clamped.
                    if (smallParams.x >= screenWidth - viewWidth - navigationBarHeight) {
                        smallParams.x = screenWidth - viewWidth - navigationBarHeight;
                    } else {
                        if (smallParams.x <= -viewWidth) {
                            smallParams.x = -viewWidth;
                        }
                    }
                } else if (getRotationDegrees() == 270) {
                    if (smallParams.x >= screenWidth - viewWidth) {
                        smallParams.x = screenWidth - viewWidth;
                    } else {
                        if (smallParams.x <= -viewWidth) {
                            smallParams.x = -viewWidth;
                        }
                    }
                }
                // The vertical limit ignores the navigation bar and clamps to the top edge when y
                // is negative.
                if (smallParams.y <= screenHeight - viewHeight) {
                    if (smallParams.y < 0) {
                        smallParams.y = 0;
                    }
                } else {
                    smallParams.y = screenHeight - viewHeight;
                }
            } else {
                // Here the stored sizes are swapped relative to landscape, so screenHeight is used
                // as the horizontal extent and screenWidth as the vertical one.
                if (getRotationDegrees() == 90) {
                    if (smallParams.x >= screenHeight - viewWidth - navigationBarHeight) {
                        smallParams.x = screenHeight - viewWidth - navigationBarHeight;
                    } else {
                        if (smallParams.x <= -viewWidth) {
                            smallParams.x = -viewWidth;
                        }
                    }
                } else if (getRotationDegrees() == 270) {
                    if (smallParams.x >= screenHeight - viewWidth) {
                        smallParams.x = screenHeight - viewWidth;
                    } else {
                        if (smallParams.x <= -viewWidth) {
                            smallParams.x = -viewWidth;
                        }
                    }
                }
                if (smallParams.y <= screenWidth - viewHeight) {
                    if (smallParams.y < 0) {
                        smallParams.y = 0;
                    }
                } else {
                    smallParams.y = screenWidth - viewHeight;
                }
            }
        } else {
            // In portrait with the stored sizes swapped, the shorter side (screenHeight) limits x
            // and the longer side limits y.
            if (screenWidth > screenHeight) {
                if (smallParams.x >= screenHeight - viewWidth) {
                    smallParams.x = screenHeight - viewWidth;
                } else {
                    if (smallParams.x <= -viewWidth) {
                        smallParams.x = -viewWidth;
                    }
                }
                if (smallParams.y <= screenWidth - getHeight()) {
                    if (smallParams.y < 0) {
                        smallParams.y = 0;
                    }
                } else {
                    smallParams.y = screenWidth - getHeight();
                }
            } else {
                if (smallParams.x >= screenWidth - viewWidth) {
                    smallParams.x = screenWidth - viewWidth;
                } else {
                    if (smallParams.x <= -viewWidth) {
                        smallParams.x = -viewWidth;
                    }
                }
                if (smallParams.y <= screenHeight - getHeight()) {
                    if (smallParams.y < 0) {
                        smallParams.y = 0;
                    }
                } else {
                    smallParams.y = screenHeight - getHeight();
                }
            }
        }
        // Writes the clamped position to the window; the result must match the params that
        // setParams registered.
        windowManager.updateViewLayout(this, smallParams);
    }


    /**
     * 判断是否存在导航栏
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar(Context context) {
        // A null context falls back to the application context.
        if (context == null) {
            context = MyApplication.appContext;
        }

        Resources resources = context.getResources();
        // When the system boolean resource is missing, the id is 0 and the permanent menu key
        // fallback is used.
        int id = resources != null ? resources.getIdentifier("config_showNavigationBar", "bool", "android") : 0;
        if (id != 0) {
            boolean hasNav = resources.getBoolean(id);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // An override of "1" forces no navigation bar and "0" forces one; null or any other
            // value keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // With no system resource, a navigation bar is assumed whenever the device has no
            // permanent menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    private void onIconClick() {
        MobclickAgent.onEvent(MyApplication.appContext, "henpi_float", "悬浮窗-点击展开");
        FloatWindowManager.getInstance().showSmallView(MyApplication.appContext);
        FloatWindowManager.getInstance().hideBigView(MyApplication.appContext);
    }

    /**
     * 判断 sNavigationBarOverride
     */
    private static String getNavBarOverride() {
        // Reads the system property through reflection on KitKat and later; below KitKat, or on
        // any failure, the result is null, which hasNavigationBar treats as no override.
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                // ignore
            }
        }
        return sNavBarOverride;
    }

    /**
     * 获取通知栏高度
     */
    private int getStatusBarHeight() {
        // Reads the internal status bar dimension id through reflection and converts it to pixels;
        // on failure the cache stays 0, so the caller's y offset is unaffected.
        if (cachedStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(obj);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }


    /**
     * 获取屏幕旋转角度
     */
    public int getRotationDegrees() {
        // Converts the display's Surface rotation constant to degrees; ROTATION_0 and any unknown
        // value give 0. The layout and drag code act only on 90 and 270.
        int result = 0;
        Display display = windowManager.getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                Log.d(tag, "Rotation_0");
                break;
            case Surface.ROTATION_90:
                Log.d(tag, "ROTATION_90");
                return 90;
            case Surface.ROTATION_180:
                Log.d(tag, "ROTATION_180");
                return 180;
            case Surface.ROTATION_270:
                Log.d(tag, "ROTATION_270");
                return 270;
            default:
                Log.d(tag, "Default Rotation!");
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true so the view keeps receiving the move and up events of its
        // gesture. All y values have the status bar height subtracted, so that down and move
        // positions compare consistently.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
                touchX = event.getX();
                touchY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;

            case MotionEvent.ACTION_MOVE:
                // 手指移动的时候更新小悬浮窗的位置
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，触屏位置与按下时的位置相近，则视为点击
                if (Math.abs(downRawX - rawX) < 10 && Math.abs(downRawY - rawY) < 10) {
                    onIconClick();
                }
                break;
        }
        return true;
    }

    /**
     * The object is changed in place and passed to updateViewLayout, so it must be the same params
     * the view was added to the window with.
     */
    public void setParams(WindowManager.LayoutParams params) {
        smallParams = params;
    }

    public void setBigParams(WindowManager.LayoutParams params) {
        bigParams = params;

    }

    public int pendingX;
    public int pendingY;
}
