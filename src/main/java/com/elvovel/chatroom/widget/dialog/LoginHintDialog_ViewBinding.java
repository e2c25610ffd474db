/*
 * Attaches debounced click listeners to tv_login and iv_close in source that forward to
 * LoginHintDialog's onViewClicked, and assigns no fields on the dialog. unbind removes both
 * listeners once and throws if called again.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class LoginHintDialog_ViewBinding implements Unbinder {
    private LoginHintDialog target;

    /**
     * Held only so unbind can remove their listeners.
     */
    private View loginView;
    private View closeView;

    @UiThread
    public LoginHintDialog_ViewBinding(LoginHintDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if tv_login is not in source.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        loginView.setOnClickListener(null);
        loginView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
