package com.elvovel.chatroom.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

/**
 * Taps or long-presses a list's rows as a finger would, on the list as the window lays it out
 * (tests using it run on a tall screen, so every row is on it).
 */
public final class Rows {
    private Rows() {
    }

    /** The laid-out row view of the adapter position (after the list's animations have ended). */
    public static View row(RecyclerView list, int adapterPosition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        if (holder == null) {
            throw new AssertionError("no row at " + adapterPosition);
        }
        return holder.itemView;
    }

    public static void tap(RecyclerView list, int adapterPosition) {
        press(list, adapterPosition, 50);
    }

    public static void longPress(RecyclerView list, int adapterPosition) {
        press(list, adapterPosition, ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 200);
    }

    private static void press(RecyclerView list, int adapterPosition, long millis) {
        View row = row(list, adapterPosition);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
