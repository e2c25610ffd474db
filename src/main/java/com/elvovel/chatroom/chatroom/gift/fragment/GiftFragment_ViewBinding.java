/*
 * Binds GiftFragment's recycler_gift view into mRecycleGift and clears it on unbind.
 */
package com.elvovel.chatroom.chatroom.gift.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class GiftFragment_ViewBinding implements Unbinder {
    private GiftFragment target;

    @UiThread
    public GiftFragment_ViewBinding(GiftFragment target, View source) {
        this.target = target;

        // The view is required: binding fails with an exception when the layout lacks it or it is
        // not a RecyclerView.
        target.mRecycleGift = Utils.findRequiredViewAsType(source, R.id.recycler_gift, "field 'mRecycleGift'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleGift = null;
    }
}
