/*
 * Resolves an UnsubscribePsdActivity's verification view and get-code text view from a view tree,
 * and routes taps on the get-code and confirm views to onViewClicked. Unbind nulls both fields and
 * detaches both listeners. The view references are held in this binding, not the activity, so that
 * their listeners can be removed later.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.PasswordView;

public class UnsubscribePsdActivity_ViewBinding implements Unbinder {
    private UnsubscribePsdActivity target;
    private View getVerView;
    private View confirmView;

    @UiThread
    public UnsubscribePsdActivity_ViewBinding(UnsubscribePsdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnsubscribePsdActivity_ViewBinding(final UnsubscribePsdActivity target, View source) {
        this.target = target;

        target.verificationView = Utils.findRequiredViewAsType(source, R.id.verificationView, "field 'verificationView'", PasswordView.class);
        // One lookup serves both the getVerTv field and the click binding; a missing view fails
        // with the message naming both uses.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getVerTv' and method 'onViewClicked'");
        target.getVerTv = Utils.castView(view, R.id.tv_get_code, "field 'getVerTv'", TextView.class);
        // castView checks that the view is a TextView; the untyped reference is kept here only for
        // detaching the listener later.
        getVerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm view is bound only for clicks, so it is not stored on the activity.
        confirmView = Utils.findRequiredView(source, R.id.rl_youth_confirm_mode, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be nulled before the fields are cleared, so a repeat call
        // throws.
        UnsubscribePsdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verificationView = null;
        target.getVerTv = null;

        // Removing the listeners stops the views from calling back into an activity whose bindings
        // are gone.
        getVerView.setOnClickListener(null);
        getVerView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
