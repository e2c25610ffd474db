/*
 * Connects an InviteMicDialog to its inflated layout: the constructor finds the cancel and confirm
 * views in source, stores the cancel view in the dialog's mTvCancel, and routes clicks on both
 * views to the dialog's onViewClicked. unbind reverses this a single time, removing both listeners
 * and dropping every reference it set.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class InviteMicDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private InviteMicDialog target;

    /**
     * Kept only so unbind can remove the listener attached here.
     */
    private View cancelView;
    private View confirmView;

    @UiThread
    public InviteMicDialog_ViewBinding(InviteMicDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if tv_cancel is
        // absent from source, so a bad layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been handled, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_confirm gets no field on the dialog, only the click forwarding.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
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
        InviteMicDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvCancel = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
