/*
 * Shows short toasts. The plain methods build a new centred toast on each call, while the two
 * deduped methods share one reused Toast and the last message text through static fields.
 */
package com.elvovel.chatroom.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Description: 统一提示
 */
public class ToastUtil {
    /**
     * Shared by both deduped methods. Gravity is set only when lastToast is first created, so
     * whichever method runs first fixes the position for both.
     */
    private static String lastMessage;
    private static Toast lastToast;
    private static long lastShownAt;
    private static  long currentTime;

    /**
     * Skips showing when the activity is null or finishing; showActivityToast applies the same
     * check.
     */
    public static void showCenterToast(Activity context, int resId) {
        if (context != null && !context.isFinishing()) {
            Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showActivityToast(Activity context, String message) {
        if (context != null && !context.isFinishing()) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showContextToast(Context context, String message) {
        // Only a null check here, unlike the Activity variants.
        if (context != null) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /** The centred toast of showContextToast, under the names most callers use. */
    public static void show(Context context, String message) {
        showContextToast(context, message);
    }

    public static void showToast(Context context, String message) {
        showContextToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showContextToast(context, message);
    }

    public static void showError(Context context, String message) {
        showContextToast(context, message);
    }

    public static void showTip(Activity context, String message) {
        showActivityToast(context, message);
    }

    /**
     * A null message shows nothing; any other text is shown as showContextToast does.
     * showSuccessNotice is identical.
     */
    public static void showSuccessMessage(Context context, String message) {
        if (message != null) {
            if (message.contains("成功")) {
            }
            showContextToast(context, message);
        }
    }

    public static void showSuccessNotice(Context context, String message) {
        if (message != null) {
            if (message.contains("成功")) {
            }
            showContextToast(context, message);
        }
    }

    /**
     * Reusing one toast means a quick run of calls updates a single toast instead of stacking
     * many. E.g. "A" then "B" changes the text to "B" and shows it again.
     */
    public static void showCenterDedupedToast(Context context, String message){
        // 复用同一个Toast，内容相同时直接重新显示，内容不同时更新文本后显示
        if (lastToast == null){
            lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            lastToast.setGravity(Gravity.CENTER, 0, 0);
            lastToast.show();
            //切忌要更新最后一次toast显示的时间戳
            lastShownAt = System.currentTimeMillis();
        }else {
             currentTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) { //如果content和上一次相同
                // lastShownAt is overwritten at the end of every call, so this compares with the
                // previous call's time; a repeat within the same millisecond is not shown.
                if (currentTime - lastShownAt > 0) { //如果两次间隔大于0，就显示
                    lastToast.show();
                }
            } else { //如果content和上一次不同，显示，更新content
                lastMessage = message;

                lastToast.setText(message);
                lastToast.show();

            }
        }
        //更新最后一次toast显示的时间戳
        lastShownAt = currentTime;

    }

    /**
     * Same logic as showCenterDedupedToast, but a toast first created here sits at the bottom.
     */
    public static void showBottomDedupedToast(Context context, String message){
        if (lastToast == null){
            lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            lastToast.setGravity(Gravity.BOTTOM, 0, 0);
            lastToast.show();
            //切忌要更新最后一次toast显示的时间戳
            lastShownAt = System.currentTimeMillis();
        }else {
            currentTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) { //如果content和上一次相同
                if (currentTime - lastShownAt > 0) { //如果两次间隔大于0，就显示
                    lastToast.show();
                }
            } else { //如果content和上一次不同，显示，更新content
                lastMessage = message;

                lastToast.setText(message);
                lastToast.show();

            }
        }
        //更新最后一次toast显示的时间戳
        lastShownAt = currentTime;
    }

}
