/*
 * Helper for paging tests. pullUp scrolls a RecyclerView to its end, then drags a finger upward on
 * the list's parent, which is expected to be the refresh layout wrapping it, and drains the main
 * looper so any load this starts can run.
 */
package com.elvovel.chatroom.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/** Paging in the mine area's lists: a finger pulls the list up past its end. */
final class MineListsTestSupport {

    private MineListsTestSupport() {
    }

    static void pullUp(RecyclerView list) {
        // 100000 pixels is more than any of these lists' heights, and scrollBy stops at the end.
        list.scrollBy(0, 100000);
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 900, a move to 600 and up at 500 make a 400-pixel upward drag over 100 ms, all
        // timed from one base.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
