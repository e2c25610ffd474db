/*
 * Binds EmoFragment's recycler view from the layout into mRecycler and clears it again on unbind.
 */
package com.elvovel.chatroom.chatroom.gift.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class EmoFragment_ViewBinding implements Unbinder {
    private EmoFragment target;

    @UiThread
    public EmoFragment_ViewBinding(EmoFragment target, View source) {
        this.target = target;

        // The view is required: binding fails with an exception when the layout has no recycler of
        // that type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmoFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
