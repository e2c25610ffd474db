/*
 * Connects BindMobileDialog to its layout: tv_content is stored in the dialog's field, while
 * tv_cancel and tv_confirm are bound only as click sources with no field. Both buttons route
 * through debouncing listeners to onViewClicked. unbind nulls the field, detaches both listeners
 * and fails on a second call.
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

public class BindMobileDialog_ViewBinding implements Unbinder {
    private BindMobileDialog target;

    private View viewTvCancel;
    private View viewTvConfirm;

    @UiThread
    public BindMobileDialog_ViewBinding(final BindMobileDialog target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The error description names only the method, because this view has no matching field in
        // the dialog.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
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
        BindMobileDialog target = this.target;
        // A null target means the bindings were already cleared, so the call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvContent = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
