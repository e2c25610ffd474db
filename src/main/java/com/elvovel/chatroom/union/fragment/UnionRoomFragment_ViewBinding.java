/*
 * Binds UnionRoomFragment's two views by id from the given root view and clears them again in
 * unbind. findRequiredViewAsType fails if a view is absent or of another type. unbind may run only
 * once, because a second call finds target already null and throws.
 */
package com.elvovel.chatroom.union.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnionRoomFragment_ViewBinding implements Unbinder{
    private UnionRoomFragment target;

    @UiThread
    public UnionRoomFragment_ViewBinding(UnionRoomFragment target, View source) {
        this.target = target;


        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnionRoomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
