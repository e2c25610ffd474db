/*
 * Binds HobbyActivity's grid, refresh layout and counter label from its layout and sends
 * counter-label clicks to the activity's no-argument onViewClicked. The label view is stored so
 * unbind can detach its listener. unbind also nulls the three fields and throws if called twice.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HobbyActivity_ViewBinding implements Unbinder {
    private HobbyActivity target;

    private View hobbyNumView;

    @UiThread
    public HobbyActivity_ViewBinding(HobbyActivity target) {
        // Uses the window's decor view as the search root, so all three ids must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HobbyActivity_ViewBinding(final HobbyActivity target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // The counter label is both a field and a click target, so one lookup serves both, and
        // castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.hobby_num_tv, "field 'hobbyNumTv' and method 'onViewClicked'");
        target.hobbyNumTv = Utils.castView(view, R.id.hobby_num_tv, "field 'hobbyNumTv'", TextView.class);
        hobbyNumView = view;
        // Rapid repeat clicks are dropped before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HobbyActivity target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mSmartRefreshLayout = null;
        target.hobbyNumTv = null;

        // Removing the listener drops its reference to the activity held through target.
        hobbyNumView.setOnClickListener(null);
        hobbyNumView = null;
    }
}
