/*
 * Binds SearchUserListActivity's annotated fields to views in its layout, routes taps on the back
 * button to onGoBack, and undoes both in unbind.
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

public class SearchUserListActivity_ViewBinding implements Unbinder {
    private SearchUserListActivity target;

    private View backIvView;

    @UiThread
    public SearchUserListActivity_ViewBinding(SearchUserListActivity target) {
        // The window's decor view is the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchUserListActivity_ViewBinding(final SearchUserListActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // A single lookup of the back button serves both the field and the click handler. The
        // description string appears in the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onGoBack'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        // Kept so that unbind can detach the click listener later.
        backIvView = view;
        // The debouncing listener drops rapid repeated taps, so onGoBack runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoBack();
            }
        });
        target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleCenterTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchUserListActivity target = this.target;
        // The target is cleared first, so a second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.backIv = null;
        target.titleCenterTv = null;
        target.refreshLayout = null;

        // Removing the listener stops the back button from holding a reference to the activity
        // through the click handler.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
