/*
 * Vertical ticker that rotates through a list of strings with two stacked TextViews. Every 3
 * seconds, one view slides up out of sight while the other slides in, each over 300 ms and by
 * scrollHeight pixels. The two views swap roles on each tick, which is tracked by showFirst.
 * setList has to be called with a non-empty list before start. stop cancels the pending tick.
 */
package com.elvovel.chatroom.chatroom.turnable.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovel.chatroom.R;

import java.util.List;

public class ScrollTextView extends LinearLayout {


    private TextView frontText;
    private TextView backText;

    private boolean showFirst = false;
    private int index = 0;

    /**
     * Distance in pixels that each view moves per tick; it also serves as the offset at which the
     * hidden view waits.
     */
    private int scrollHeight = 100;
    private Handler handler;
    private boolean running = false;
    private Runnable scrollRunnable;

    private int frontStartY;
    private int frontEndY;

    private int backStartY;
    private int backEndY;

    private List<String> items;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout, this);
        frontText = root.findViewById(R.id.tv_banner1);
        backText = root.findViewById(R.id.tv_banner2);
        handler = new Handler();
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Trace with [A,B,C] stored as [A,B,C,A]: the first tick shows A leaving and B
                // entering, the second B and C, and the third C and A. On the fourth tick, index 3
                // equals size-1 and resets to 0, so A to B follows with no visible jump.
                showFirst = !showFirst;
                if (index == items.size() - 1) {
                    index = 0;
                }
                if (showFirst) {
                    frontText.setText(items.get(index++));
                    backText.setText(items.get(index));
                } else {
                    backText.setText(items.get(index++));
                    frontText.setText(items.get(index));
                }

                frontStartY = showFirst ? 0 : scrollHeight;
                frontEndY = showFirst ? -scrollHeight : 0;
                ObjectAnimator.ofFloat(frontText, "translationY", frontStartY, frontEndY).setDuration(300)
                        .start();

                backStartY = showFirst ? scrollHeight : 0;
                backEndY = showFirst ? 0 : -scrollHeight;
                ObjectAnimator.ofFloat(backText, "translationY", backStartY, backEndY).setDuration(300)
                        .start();
                // The runnable posts itself again, so the rotation keeps going until stop removes
                // it.
                handler.postDelayed(scrollRunnable, 3000);

            }
        };
    }

    public void start() {
        // Throws if setList has not been called or the list is empty. The running flag keeps
        // repeated start calls from posting a second loop.
        frontText.setText(items.get(0));
        if (items.size() > 1) {
            if (!running) {
                running = true;
                handler.postDelayed(scrollRunnable, 3000);
            }
        } else {
            running = false;
        }
    }

    public void stop() {
        handler.removeCallbacks(scrollRunnable);
        running = false;
    }

    public List<String> getList() {
        return items;
    }

    public void setList(List<String> items) {
        this.items = items;
        if (items.size() > 1) {
            // Appends a copy of the first item to the list passed in, so the caller's list grows
            // by one. The last step back to the start then looks like an ordinary scroll.
            items.add(items.get(0));
        }
    }
}
