/*
 * Binds OneButtonDialog's mTvContent and mTvConfirm to the tv_content and tv_confirm views in
 * source, and routes debounced confirm clicks to the no-argument onViewClicked. unbind clears the
 * fields and the listener, and it may run only once.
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

public class OneButtonDialog_ViewBinding implements Unbinder {
    private OneButtonDialog target;

    private View confirmView;

    @UiThread
    public OneButtonDialog_ViewBinding(OneButtonDialog target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The confirm view is both a field and a click target, so it is found once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on; onViewClicked hands mTvConfirm to the
                // caller's listener instead.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OneButtonDialog target = this.target;
        if (target == null) {
            // A second unbind throws because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvContent = null;
        target.mTvConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
