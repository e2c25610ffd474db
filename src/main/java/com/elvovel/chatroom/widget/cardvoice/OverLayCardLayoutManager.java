package com.elvovel.chatroom.widget.cardvoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the voice cards on top of each other, centred at the top of the list: the adapter's last
 * item is the top card; the few below it peek out, each a little smaller and lower.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    private static final int SHOWN = 3;
    private static final float SCALE_GAP = 0.05f;
    private final int translateGap;

    public OverLayCardLayoutManager(Context context) {
        translateGap = (int) (12 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        for (int position = Math.max(0, count - SHOWN); position < count; position++) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int width = getDecoratedMeasuredWidth(card);
            int height = getDecoratedMeasuredHeight(card);
            int left = (getWidth() - width) / 2;
            layoutDecoratedWithMargins(card, left, 0, left + width, height);
            int level = count - 1 - position;
            card.setTranslationY(level * translateGap);
            card.setScaleX(1 - level * SCALE_GAP);
            card.setScaleY(1 - level * SCALE_GAP);
        }
    }
}
