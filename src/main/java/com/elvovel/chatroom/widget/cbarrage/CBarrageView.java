/*
 * Takes items queued in a BarrageAdapter and, while started, not paused and laid out, turns each
 * into a view that an ObjectAnimator slides from the right edge to just past the left. Rows are
 * chosen in turn, and per-row timing holds each item back until the one before it in that row is a
 * full width plus the gap ahead. Ended views are removed and kept for reuse by later items of the
 * same type. Nothing moves before start.
 */
package com.elvovel.chatroom.widget.cbarrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Danmaku: the adapter's items cross the view from right to left in rows, one after another in
 * each row with a gap between them. The listener hears onInit once the view is laid out, and
 * onFinished each time the last moving item has left.
 */
public class CBarrageView extends FrameLayout {
    private BarrageAdapter adapter;
    private BarrageListener listener;
    private final List<Animator> running = new ArrayList<>();
    private final List<View> recycled = new ArrayList<>();
    /**
     * Per row, the uptimeMillis at which the next item may enter; zero means free now.
     */
    private long[] rowFreeAt = new long[1];
    private int rowNum = 1;
    private int rowHeightDp = 30;
    private int itemGapDp = 10;
    private int itemGravity = Gravity.CENTER_VERTICAL;
    private long rowSpeed = 6000;
    private int mode;
    /**
     * Row for the next launched item, cycling from 0 to rowNum-1.
     */
    private int nextRow;
    /**
     * Incremented on each onFinished call, giving ids 0, 1, 2 and so on.
     */
    private long finishedCount;
    private boolean started;
    private boolean paused;

    public interface BarrageListener {
        void onFinished(long id, CBarrageView barrageView);

        void onInit(CBarrageView barrageView);
    }

    public CBarrageView(Context context) {
        super(context);
    }

    public CBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BarrageAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
    }

    public void setListener(BarrageListener barrageListener) {
        this.listener = barrageListener;
        // Posted, so onInit runs on a later pass of the UI thread's message queue rather than
        // inside setListener.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInit(CBarrageView.this);
                }
            }
        });
    }

    public void setItemGap(int gapDp) {
        itemGapDp = gapDp;
    }

    public void setRowNum(int rows) {
        rowNum = Math.max(1, rows);
        // Row timings are dropped and nextRow is brought back into range, e.g. next row 4 with 3
        // rows becomes 1.
        rowFreeAt = new long[rowNum];
        nextRow = nextRow % rowNum;
    }

    public void setItemGravity(int gravity) {
        itemGravity = gravity;
    }

    public void setRowHeight(int heightDp) {
        rowHeightDp = heightDp;
    }

    /**
     * Time in milliseconds an item takes to cross the view.
     */
    public void setRowSpeed(long millis) {
        rowSpeed = millis;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void start() {
        started = true;
        paused = false;
        // Launches everything queued before start, which addItem alone could not.
        drain();
    }

    public void pause() {
        paused = true;
        for (Animator animator : running) {
            animator.pause();
        }
    }

    public void resume() {
        paused = false;
        for (Animator animator : running) {
            animator.resume();
        }
        drain();
    }

    /**
     * Removes every item, moving or waiting.
     */
    public void clear() {
        if (adapter != null) {
            adapter.clear();
        }
        for (Animator animator : new ArrayList<>(running)) {
            // Listeners are removed before cancel, because cancel ends the animation and
            // onAnimationEnd would otherwise recycle views and call onFinished during clearing.
            animator.removeAllListeners();
            animator.cancel();
        }
        running.clear();
        removeAllViews();
        rowFreeAt = new long[rowNum];
    }

    public void destroy() {
        clear();
        recycled.clear();
        started = false;
        listener = null;
    }

    void onItemAdded() {
        drain();
    }

    @SuppressWarnings("unchecked")
    private void drain() {
        // Items added while any of these hold stay queued in the adapter until start, resume or
        // the next addItem.
        if (!started || paused || adapter == null || getWidth() == 0) {
            return;
        }
        while (adapter.hasPending()) {
            Object data = adapter.poll();
            View convert = null;
            // Takes the first recycled view the adapter accepts for this item and removes it from
            // the pool, so it is not handed out twice.
            for (View v : recycled) {
                if (adapter.isSameType(v, data)) {
                    convert = v;
                    break;
                }
            }
            if (convert != null) {
                recycled.remove(convert);
            }
            View item = adapter.getItemView(this, convert, data);
            adapter.onBindItem(this, data, item);
            launch(item);
        }
    }

    private void launch(final View item) {
        float density = getResources().getDisplayMetrics().density;
        int row = nextRow;
        nextRow = (nextRow + 1) % rowNum;
        int rowHeight = (int) (rowHeightDp * density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, rowHeight, Gravity.TOP | Gravity.START);
        params.topMargin = row * rowHeight;
        // A view returned by getItemView may still have a parent, and addView throws for a child
        // that already has one.
        if (item.getParent() != null) {
            ((android.view.ViewGroup) item.getParent()).removeView(item);
        }
        addView(item, params);
        // The item is measured at its natural width, with its height capped at the row height;
        // e.g. a 40 px item in a 60 px row gets translationY 10 when centred.
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.AT_MOST));
        int itemWidth = item.getMeasuredWidth();
        if ((itemGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            item.setTranslationY((rowHeight - item.getMeasuredHeight()) / 2f);
        }
        int width = getWidth();
        item.setTranslationX(width);
        // Speed is the same in every row and for every item, e.g. 1000 px in 6000 ms is about
        // 0.167 px/ms; the max calls avoid dividing by zero.
        float pxPerMs = (float) width / Math.max(1, rowSpeed);
        long now = SystemClock.uptimeMillis();
        long startAt = Math.max(now, rowFreeAt[row]);
        // A 200 px item with a 10 dp gap at density 2 holds its row for (200 + 20) / 0.167 = 1320
        // ms and crosses in (1000 + 200) / 0.167 = 7200 ms.
        rowFreeAt[row] = startAt + (long) ((itemWidth + itemGapDp * density) / Math.max(pxPerMs, 0.001f));
        long duration = (long) ((width + itemWidth) / Math.max(pxPerMs, 0.001f));
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", width, -itemWidth);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        // startAt is never before now, so the delay is zero or positive.
        animator.setStartDelay(startAt - now);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
                removeView(item);
                recycled.add(item);
                // onFinished fires only when no animation is running and nothing is queued.
                if (running.isEmpty() && (adapter == null || !adapter.hasPending()) && listener != null) {
                    listener.onFinished(finishedCount++, CBarrageView.this);
                }
            }
        });
        running.add(animator);
        animator.start();
    }
}
