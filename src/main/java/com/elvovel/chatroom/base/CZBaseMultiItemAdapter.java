/*
 * Multi-type list adapter built on BaseMultiItemQuickAdapter that adds paging and empty-view
 * rules. addData ends load-more on an empty page and completes it otherwise. setEmptyView only
 * stores the view, and setNewData attaches it after replacing the data; applyEmptyView and
 * applyNewData call the library versions directly. checkLoadMore turns load-more back on after
 * layout when not every item is fully visible.
 */
package com.elvovel.chatroom.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Collection;
import java.util.List;

public abstract class CZBaseMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public CZBaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    /**
     * The check is posted with a 50 ms delay, after which the visible positions reflect the new
     * layout. Layout managers other than linear or staggered grid are ignored.
     */
    public void checkLoadMore(RecyclerView mListView) {
        RecyclerView.LayoutManager layoutManager = mListView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The last fully visible position plus one is compared with getItemCount; if
                    // they differ, not everything fits on screen and load-more is enabled.
                    // Example: 20 items with the last fully visible at 9 gives 10, which is not
                    // 20, so load-more is enabled.
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
                    if (lastVisibleItem != getItemCount()) {
                        setEnableLoadMore(true);
                    }
                }
            }, 50);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each span reports its own last fully visible position. The largest one, plus
                    // one, is compared with getItemCount as in the linear case.
                    int[] mLastPositions = new int[staggeredLayoutManager.getSpanCount()];
                    staggeredLayoutManager.findLastCompletelyVisibleItemPositions(mLastPositions);
                    int lastPosition = -1;
                    for (int position : mLastPositions) {
                        lastPosition = Math.max(lastPosition, position);
                    }
                    if (lastPosition + 1 != getItemCount()) {
                        setEnableLoadMore(true);
                    }
                }
            }, 50);
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        // A null or empty page calls loadMoreEnd, which marks that no further pages exist.
        // Otherwise the items are appended first and loadMoreComplete then resets the loading
        // state.
        if (newData == null || newData.size() == 0) {
            loadMoreEnd();
        } else {
            super.addData(newData);
            loadMoreComplete();
        }
    }

    private View mEmptyView;

    @Override
    public void setEmptyView(View emptyView) {
        // Only stored here; it is not passed to the library until setNewData.
        this.mEmptyView = emptyView;
    }

    public void applyEmptyView(View view) {
        // Applies the given empty view at once, without using the stored one.
        super.setEmptyView(view);
    }

    public void applyNewData(List<T> data) {
        super.setNewData(data);
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        // Every setNewData call reattaches the stored empty view, if one was set.
        if (mEmptyView != null) {
            super.setEmptyView(mEmptyView);
        }
    }
}
