package com.elvovel.chatroom.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds an image that can be dragged up or down. The listener hears the drag start, its progress
 * (offset / height, signed), a release that springs back (cancel) and a release past a quarter of
 * the height or a fast fling (dismiss).
 */
public class PullBackLayout extends FrameLayout {

    public interface Listener {
        void onDragStart();

        void onDragProgress(float progress);

        void onDragCancel();

        void onDismiss();
    }

    private final ViewDragHelper dragHelper;
    private Listener callback;
    private int minimumFlingVelocity;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f / 8f, new DragCallback());
        minimumFlingVelocity = android.view.ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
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
            return Math.max(-getHeight(), Math.min(getHeight(), top));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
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
                callback.onDragProgress((float) top / getHeight());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = releasedChild.getTop();
            if (Math.abs(top) > getHeight() / 4 || Math.abs(yvel) > minimumFlingVelocity * 8) {
                if (callback != null) {
                    callback.onDismiss();
                }
            } else {
                if (callback != null) {
                    callback.onDragCancel();
                }
                dragHelper.settleCapturedViewAt(0, 0);
                invalidate();
            }
        }
    }
}
