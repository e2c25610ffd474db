/*
 * Binds SwitchDialogFragment's message, cancel and confirm TextViews to its fields, and routes
 * clicks on cancel and confirm through debouncing listeners to onViewClicked. unbind clears the
 * fields and listeners, and it throws if the binding was already cleared.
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

public class SwitchDialogFragment_ViewBinding implements Unbinder {
    private SwitchDialogFragment target;

    private View viewCancel;
    private View viewConfirm;

    @UiThread
    public SwitchDialogFragment_ViewBinding(final SwitchDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // One lookup serves both the tvCancel field and the click listener. castView then throws
        // if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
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
        SwitchDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        // Listeners are removed so the detached views no longer call back into the fragment.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
