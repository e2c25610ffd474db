/*
 * Connects ForgetPasswordActivity's annotated fields to views in its layout and routes the back,
 * request-code and next clicks to its onViewClicked; ButterKnife.bind in the activity creates it.
 * The constructor fills the fields and keeps the three clickable views so unbind can detach their
 * listeners later. unbind nulls every field and listener, and a second call throws.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private ForgetPasswordActivity target;

    private View backView;
    private View getVerView;
    private View nextView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the quoted text names the field and
        // method in that message. castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view, whose id
        // onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_ver_tv, "field 'getVerTv' and method 'onViewClicked'");
        target.getVerTv = Utils.castView(view, R.id.get_ver_tv, "field 'getVerTv'", TextView.class);
        getVerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etVerfi = Utils.findRequiredViewAsType(source, R.id.et_verfi, "field 'etVerfi'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_next, "field 'tvSubmit'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.etPhone = null;
        target.getVerTv = null;
        target.etVerfi = null;
        target.tvSubmit = null;

        // Detaching the listeners drops the anonymous classes' reference to the activity, which
        // they hold through target.
        backView.setOnClickListener(null);
        backView = null;
        getVerView.setOnClickListener(null);
        getVerView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
