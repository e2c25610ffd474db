/*
 * Wires LivingSettingDialog's four option views by id. Each gets a debounced listener that
 * forwards to the dialog's onViewClicked, which tells them apart by view id. No dialog fields are
 * assigned; the views are kept here only so unbind can remove their listeners. unbind clears the
 * target first, so a second call throws IllegalStateException.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class LivingSettingDialog_ViewBinding implements Unbinder {
    private LivingSettingDialog target;

    /**
     * One reference for each wired view; unbind removes its listener and then nulls it.
     */
    private View manageView;
    private View lockView;
    private View screenView;
    private View cancelView;

    @UiThread
    public LivingSettingDialog_ViewBinding(LivingSettingDialog target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException here, so binding stops at the first option
        // view that is absent from the layout.
        view = Utils.findRequiredView(source, R.id.dialog_living_setting_manage_tv, "method 'onViewClicked'");
        manageView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous debounced click
        // has been handled, so a quick burst on any option reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_living_setting_lock_tv, "method 'onViewClicked'");
        lockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_living_setting_screen_tv, "method 'onViewClicked'");
        screenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_living_setting_cancel_tv, "method 'onViewClicked'");
        cancelView = view;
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
        // Once target is null, the view references below are still released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        manageView.setOnClickListener(null);
        manageView = null;
        lockView.setOnClickListener(null);
        lockView = null;
        screenView.setOnClickListener(null);
        screenView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
