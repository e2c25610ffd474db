/*
 * Connects PropSitFragment to its inflated layout. The constructor finds each of the three views
 * by id and stores it in the fragment's fields, and unbind sets those fields back to null. A
 * binding can be cleared only once.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PropSitFragment_ViewBinding implements Unbinder {
    private PropSitFragment target;

    @UiThread
    public PropSitFragment_ViewBinding(PropSitFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the message names the field.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropSitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind call fails the null check above
        // instead of clearing twice.
        this.target = null;

        target.mRecycler = null;
        target.mSmartRefreshLayout = null;
        target.mFrameLayout = null;
    }
}
