/*
 * Connects CancelAttenDialogFragment to its layout: tv_msg, tv_cancel and tv_confirm go into the
 * fragment's fields, and the two buttons also get debouncing listeners that call onViewClicked.
 * unbind reverses both steps and throws if called twice.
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

public class CancelAttenDialogFragment_ViewBinding implements Unbinder {
    private CancelAttenDialogFragment target;

    private View viewTvCancel;
    private View viewTvConfirm;

    @UiThread
    public CancelAttenDialogFragment_ViewBinding(final CancelAttenDialogFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming the field if the layout lacks tv_msg or it is
        // not a TextView.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm view serves both as the tvConfirm field, used by setConfirmText, and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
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
        CancelAttenDialogFragment target = this.target;
        // A null target means the bindings were already cleared, so the call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMsg = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        // Detaching the listeners drops the views' references to the fragment held by the
        // anonymous handlers.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
