/*
 * Binds LikeDialogFragment's tvMsg and tvConfirm to the tv_msg and tv_confirm views in source, and
 * forwards confirm clicks to onViewClicked. unbind clears both fields and the listener, and it may
 * run only once.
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

public class LikeDialogFragment_ViewBinding implements Unbinder {
    private LikeDialogFragment target;

    private View confirmView;

    @UiThread
    public LikeDialogFragment_ViewBinding(LikeDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the view is missing or is not a
        // TextView.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // Debounced, so a burst of taps on confirm reaches onViewClicked once.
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
        LikeDialogFragment target = this.target;
        // Calling unbind again throws, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMsg = null;
        target.tvConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
