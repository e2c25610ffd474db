/*
 * Puts a ViewDragHelper in a FrameLayout so any child can be dragged vertically while its x stays
 * fixed. Touch events go to the helper, and DragCallback turns positions into listener calls. On
 * release the callback either reports onDismiss or settles the child back to the top, with
 * computeScroll driving that slide frame by frame.
 */
package com.elvovel.chatroom.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one child that the user can drag up or down. Let go far enough (a quarter of the height)
 * or fast enough, and the child leaves the screen and the listener hears onDismiss; otherwise it
 * slides back and the listener hears onDragCancel. Progress is the drag distance over the height
 * (negative upwards).
 */
public class PullBackLayout extends FrameLayout {

    public interface Listener {
        void onDragStart();

        void onDragProgress(float progress);

        void onDragCancel();

        void onDismiss();
    }

    private final ViewDragHelper dragHelper;
    private final int minFlingVelocity;
    private Listener callback;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1/8 makes the helper's touch slop eight times the system value, so a drag
        // starts only after a clear move.
        dragHelper = ViewDragHelper.create(this, 1f / 8f, new DragCallback());
        // 400 dp per second in pixels, e.g. 800 px/s at density 2, compared with the release
        // velocity the helper reports in pixels per second.
        minFlingVelocity = (int) (context.getResources().getDisplayMetrics().density * 400);
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the child within one full height above or below its start.
            return Math.max(-getHeight(), Math.min(getHeight(), top));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range is what lets the helper start a vertical drag at all.
            return getHeight();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (callback != null) {
                callback.onDragStart();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (callback != null && getHeight() > 0) {
                // A signed fraction of the height, e.g. top 400 in a 1600 px layout gives 0.25;
                // the height check avoids dividing by zero.
                callback.onDragProgress((float) top / getHeight());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = releasedChild.getTop();
            // With height 1600 a drag past 400 px dismisses; a shorter one dismisses only on a
            // fling faster than minFlingVelocity in the same direction as the offset, and a flick
            // back toward the start slides the child back.
            boolean dismiss = Math.abs(top) > getHeight() / 4
                    || (Math.abs(yvel) > minFlingVelocity && Math.signum(yvel) == Math.signum(top));
            if (dismiss) {
                if (callback != null) {
                    callback.onDismiss();
                }
            } else {
                // settleCapturedViewAt starts the slide, and invalidate brings on the
                // computeScroll calls that keep it moving.
                dragHelper.settleCapturedViewAt(0, 0);
                invalidate();
                if (callback != null) {
                    callback.onDragCancel();
                }
            }
        }
    }
}
