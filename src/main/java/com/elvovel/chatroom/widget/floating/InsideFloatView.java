/*
 * Shows a small floating window that follows the finger while dragged, with no bounds clamping. A
 * near-still touch opens HtmlActivity with the URL of the item returned by
 * MyApplication.getRedItem(). The window position is kept in the params passed to setParams, which
 * must be called before the first drag.
 */
package com.elvovel.chatroom.widget.floating;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.HtmlActivity;

import java.lang.reflect.Field;

public class InsideFloatView extends LinearLayout {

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
    private WindowManager.LayoutParams params;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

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
     * Separate from AssistTouchView's cache; 0 means not read yet, so a failed lookup is tried
     * again.
     */
    private static int cachedStatusBarHeight;

    public InsideFloatView(Context context) {
        super(context);
        // Taken from the application context, so it does not depend on the lifetime of the context
        // that was passed in.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_inside, this);
        View view = findViewById(R.id.small_window_layout);
        smallWindowWidth = view.getLayoutParams().width;
        smallWindowHeight = view.getLayoutParams().height;
    }


    /**
     * 更新小悬浮窗在屏幕中的位置
     */
    private void updatePosition() {
        // Keeps the grabbed point under the finger; unlike AssistTouchView, nothing limits the
        // window to the screen.
        params.x = (int) (rawX - touchX);
        params.y = (int) (rawY - touchY);
        windowManager.updateViewLayout(this, params);
    }


    private void openDetailUrl() {
        // Does nothing when there is no item; otherwise its tzurl is passed under the "url" extra.
        if (MyApplication.getRedItem() != null) {
            Intent intent = new Intent(getContext(), HtmlActivity.class);
            // 从非 Activity 的上下文启动需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", MyApplication.getRedItem().tzurl);
            getContext().startActivity(intent);
        }
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the internal status bar dimension through reflection; a failure leaves 0, so y is
        // not offset.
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


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true to keep receiving the gesture. Y values have the status bar height
        // removed so down and move positions compare in the same frame.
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
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，触屏位置与按下时的位置相近，则视为点击，打开详情页面
                if (Math.abs(downRawX - rawX) < 3 && Math.abs(downRawY - rawY) < 3) {
                    openDetailUrl();
                }
                break;
        }
        return true;
    }

    /**
     * The same object is changed on every move and passed to updateViewLayout.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }
}
