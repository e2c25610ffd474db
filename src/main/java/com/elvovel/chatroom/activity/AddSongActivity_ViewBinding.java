/*
 * Butter Knife binder for AddSongActivity. The constructor finds the refresh layout and the
 * recycler by id and assigns them to the activity's fields. It routes taps on the back image
 * through a debouncing listener to onViewClicked. unbind clears these references again and may run
 * only once.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSongActivity_ViewBinding implements Unbinder {
    private AddSongActivity target;

    private View titleBackView;

    @UiThread
    public AddSongActivity_ViewBinding(AddSongActivity target) {
        // With only the activity given, lookups start from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSongActivity_ViewBinding(final AddSongActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.add_song_smartRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.add_song_recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_song_title_back_img, "method 'onViewClicked'");
        // The view is kept only so that unbind can detach its listener.
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSongActivity target = this.target;
        // A second unbind fails here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mRecycler = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
