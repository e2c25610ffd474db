/*
 * Connects NetWorkErrorActivity's action button to its onClick method and removes that link on
 * unbind. The one-argument constructor finds the button in the window's decor view, and
 * findRequiredView throws if the view is missing.
 */
package com.elvovel.chatroom.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class NetWorkErrorActivity_ViewBinding implements Unbinder {
    private NetWorkErrorActivity target;

    private View btnActionView;

    @UiThread
    public NetWorkErrorActivity_ViewBinding(NetWorkErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetWorkErrorActivity_ViewBinding(final NetWorkErrorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_action, "method 'onClick'");
        btnActionView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is set to null on the first. The listener is then
        // removed and the view reference dropped, so the binding holds no views.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.btnActionView.setOnClickListener(null);
        this.btnActionView = null;
    }
}
