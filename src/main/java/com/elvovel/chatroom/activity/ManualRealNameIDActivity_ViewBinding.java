/*
 * Binds ManualRealNameIDActivity's two EditText fields and its next-step RelativeLayout to views
 * by resource id, and routes clicks on that layout to the activity's no-argument onViewClicked().
 * The constructor fills the activity's fields. unbind() clears those fields and the listener, and
 * it may run only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ManualRealNameIDActivity_ViewBinding implements Unbinder {
    private ManualRealNameIDActivity target;
    private View viewRlNextIdCertifacation;

    @UiThread
    public ManualRealNameIDActivity_ViewBinding(ManualRealNameIDActivity target) {
        // With only the activity given, the window's decor view is the search root, so the layout
        // must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManualRealNameIDActivity_ViewBinding(final ManualRealNameIDActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.rl_next_id_certifacation, "field 'rlNextIdCertifacation' and method 'onViewClicked'");
        target.rlNextIdCertifacation = Utils.castView(view, R.id.rl_next_id_certifacation, "field 'rlNextIdCertifacation'", RelativeLayout.class);
        // Kept apart from the activity's field so that unbind() can still remove the listener
        // after it has cleared target's fields.
        viewRlNextIdCertifacation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManualRealNameIDActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etId = null;
        target.rlNextIdCertifacation = null;

        viewRlNextIdCertifacation.setOnClickListener(null);
        viewRlNextIdCertifacation = null;
    }
}
