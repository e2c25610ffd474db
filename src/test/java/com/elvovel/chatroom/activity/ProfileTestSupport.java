package com.elvovel.chatroom.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The profile and wallet tests' helpers: a stored user, a row tap, the device's Alipay app. */
public abstract class ProfileTestSupport extends AppTestSupport {

    /** The user stored as logged in (as StartFlowTest does), also sent as the user-id header. */
    protected static void loginAs(String userId) {
        MyApplication.setUserId(userId);
        MyApplication.getInstance().setUnid(userId);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the click guards' intervals (1 s) pass. */
    protected static void waitAMoment() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A finger tap on the row at the adapter position (the list is laid out first). */
    protected static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the adapter position, with the list laid out. */
    protected static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Runs the screen that the caller started for a result (as the system would) and returns it;
     * finish(child) hands its result back.
     */
    protected static Activity startForResult(Activity caller) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = latestForResult(caller);
        if (asked == null) {
            throw new AssertionError(caller.getClass().getSimpleName() + " started nothing for a result");
        }
        Activity child = start(asked.intent.getComponent() == null ? null : classOf(asked.intent), asked.intent);
        pending.put(child, new Object[]{caller, asked.intent});
        return child;
    }

    /** Hands the finished child's result to the screen that asked for it. */
    protected static void resultOf(Activity child) {
        Object[] asked = pending.remove(child);
        shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1], shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest start for a result. */
    protected static org.robolectric.shadows.ShadowActivity.IntentForResult latestForResult(Activity caller) {
        return shadowOf(caller).getNextStartedActivityForResult();
    }

    private static final java.util.Map<Activity, Object[]> pending = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger pulling the content up past its end (the refresh layout's load-more gesture). */
    protected static void pullUp(View refreshLayout) {
        // The finger first scrolls the list to its end (a laid-out page holds only some rows).
        View content = ((android.view.ViewGroup) refreshLayout).getChildAt(0);
        if (content != null) {
            content.scrollBy(0, 100000);
        }
        long now = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the latest dialog's positive button. */
    protected static void confirmLatestDialog() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Alipay app is on the device (it answers alipays: links). */
    protected static void installAlipay() {
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "com.alipay.mobile.quinox.LauncherActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, info);
    }
}
