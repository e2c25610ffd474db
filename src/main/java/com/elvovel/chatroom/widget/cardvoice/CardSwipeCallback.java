package com.elvovel.chatroom.widget.cardvoice;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swipe handling of the voice-card stack: the top card (the adapter's last item, see
 * OverLayCardLayoutManager) is swiped left or right, by hand or by swipeLeft/swipeRight, and the
 * listener hears the card's adapter position and the direction. Swiping is off while swipeEnabled
 * is false.
 */
public class CardSwipeCallback extends ItemTouchHelper.Callback {

    public interface CardSwipeListener {
        void onCardSwiped(int position, int direction);

        void onCardMoved(RecyclerView.ViewHolder viewHolder, float percentage);
    }

    public boolean swipeEnabled = false;
    private CardSwipeListener swipeListener;

    public void setSwipeListener(CardSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        boolean top = recyclerView.getAdapter() != null
                && viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1;
        return makeMovementFlags(0, swipeEnabled && top ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (swipeListener != null) {
            swipeListener.onCardSwiped(viewHolder.getAdapterPosition(), direction);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (swipeListener != null && recyclerView.getWidth() > 0) {
            swipeListener.onCardMoved(viewHolder, dX / recyclerView.getWidth());
        }
    }

    /** Swipes the top card away to the left (as the dislike button does). */
    public void swipeLeft(RecyclerView recyclerView) {
        swipeTop(recyclerView, ItemTouchHelper.LEFT);
    }

    /** Swipes the top card away to the right (as the love button does). */
    public void swipeRight(RecyclerView recyclerView) {
        swipeTop(recyclerView, ItemTouchHelper.RIGHT);
    }

    private void swipeTop(RecyclerView recyclerView, int direction) {
        if (!swipeEnabled || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            return;
        }
        RecyclerView.ViewHolder top = recyclerView.findViewHolderForAdapterPosition(recyclerView.getAdapter().getItemCount() - 1);
        if (top != null) {
            onSwiped(top, direction);
        }
    }
}
