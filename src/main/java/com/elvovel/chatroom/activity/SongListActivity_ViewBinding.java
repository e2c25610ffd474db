/*
 * Connects SongListActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id and assigns it to the target, and fails with an
 * exception if a view is missing or has the wrong type. Three clickable views get listeners that
 * forward to onViewClicked, and each one is kept in a field so unbind can detach it. unbind may
 * run only once: it clears the target's fields and removes the listeners.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SongListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which is how a second unbind is detected.
     */
    private SongListActivity target;

    private View backView;
    private View checkAllView;
    private View addToMyListView;

    @UiThread
    public SongListActivity_ViewBinding(SongListActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SongListActivity_ViewBinding(final SongListActivity target, View source) {
        this.target = target;

        View view;
        // The description strings only appear in the exception message when the view is missing or
        // of another type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.song_list_smartRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.song_list_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.song_list_title_tv, "field 'mTitleTv'", TextView.class);
        target.mAllCheckImg = Utils.findRequiredViewAsType(source, R.id.song_list_all_check_img, "field 'mAllCheckImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.song_list_title_back_img, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a further click until the current one has been handled,
        // so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.song_list_check_parent_ll, "method 'onViewClicked'");
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.song_list_add_my_song_tv, "method 'onViewClicked'");
        addToMyListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SongListActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mRecycler = null;
        target.mTitleTv = null;
        target.mAllCheckImg = null;

        // Removing the listeners drops their references to target, so the views no longer call
        // into the activity.
        backView.setOnClickListener(null);
        backView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        addToMyListView.setOnClickListener(null);
        addToMyListView = null;
    }
}
