/*
 * A NestedScrollView that keeps horizontal or very short drags away from itself, so child views
 * can handle them. It records where each gesture starts and, on every move, compares the
 * horizontal and vertical distance from that point before deciding whether to intercept.
 */
package com.elvovel.chatroom.widget.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A NestedScrollView that leaves sideways drags to its children (banners, horizontal lists) and
 * takes only drags that are mostly vertical.
 */
public class DisInterceptNestedScrollView extends NestedScrollView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public DisInterceptNestedScrollView(Context context) {
        this(context, null);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is scaled for the screen density, so the vertical threshold is a physical
        // distance.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The superclass still sees the down event, so its own drag tracking starts from
                // this point; returning false leaves the gesture with the child.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With dx 30 and dy 10, the drag is horizontal and stays with the child; with dx
                // 2, dy 8 and a slop of 16, it is still too short to claim.
                if (dx > dy || dy < touchSlop) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Only mostly vertical moves past the slop, and up or cancel events, reach the
        // superclass's own decision.
        return super.onInterceptTouchEvent(ev);
    }
}
