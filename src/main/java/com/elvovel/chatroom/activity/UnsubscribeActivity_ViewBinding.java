/*
 * Wires the continue-cancel view of an UnsubscribeActivity to its onViewClicked method, and
 * removes that listener on unbind. The view reference is kept only so that unbind can detach its
 * listener.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class UnsubscribeActivity_ViewBinding implements Unbinder {
    private UnsubscribeActivity target;
    private View continueView;

    @UiThread
    public UnsubscribeActivity_ViewBinding(UnsubscribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnsubscribeActivity_ViewBinding(final UnsubscribeActivity target, View source) {
        this.target = target;

        continueView = Utils.findRequiredView(source, R.id.tv_continue_cancel, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener drops repeated taps that arrive in quick
        // succession, so the next screen is not opened twice.
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw "Bindings already cleared." before it
        // can touch the already-nulled continueView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        continueView.setOnClickListener(null);
        continueView = null;
    }
}
