/*
 * Connects ManualRealNameSuccessActivity to its views: the constructors look up the three header
 * views by id and store them in the activity's fields, then attach a click listener to rl_cer_back
 * that forwards to onViewClicked. unbind reverses all of this and may be called only once, because
 * the target field also serves as the flag that says whether bindings are still live.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ManualRealNameSuccessActivity_ViewBinding implements Unbinder {
    private ManualRealNameSuccessActivity target;

    private View rlCerBackView;

    @UiThread
    public ManualRealNameSuccessActivity_ViewBinding(ManualRealNameSuccessActivity target) {
        // With no explicit root, views are searched under the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManualRealNameSuccessActivity_ViewBinding(final ManualRealNameSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        // The click view is kept in rlCerBackView only so that unbind can detach its listener
        // later.
        view = Utils.findRequiredView(source, R.id.rl_cer_back, "method 'onViewClicked'");
        rlCerBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once.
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
        ManualRealNameSuccessActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTvText = null;
        target.rlHeader50 = null;

        rlCerBackView.setOnClickListener(null);
        rlCerBackView = null;
    }
}
