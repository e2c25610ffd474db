/*
 * Binds ManualRealNameAgreementActivity's header views and its two clickable rows. Both rows route
 * clicks to onViewClicked, which tells them apart by id. unbind clears the four fields, detaches
 * both listeners and drops the activity reference.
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

public class ManualRealNameAgreementActivity_ViewBinding implements Unbinder {
    private ManualRealNameAgreementActivity target;

    private View viewRlAliVerfication;
    private View viewRlArtificial;

    @UiThread
    public ManualRealNameAgreementActivity_ViewBinding(ManualRealNameAgreementActivity target) {
        // The decor view covers the whole window, so every id in the activity layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManualRealNameAgreementActivity_ViewBinding(final ManualRealNameAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        // rl_ali_verfication is both a field and a click source, so it is found once and then cast
        // to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_ali_verfication, "field 'rlAliVerfication' and method 'onViewClicked'");
        target.rlAliVerfication = Utils.castView(view, R.id.rl_ali_verfication, "field 'rlAliVerfication'", RelativeLayout.class);
        viewRlAliVerfication = view;
        // The debouncing listener ignores a click that comes in while an earlier one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_artificial is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.rl_artificial, "method 'onViewClicked'");
        viewRlArtificial = view;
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
        ManualRealNameAgreementActivity target = this.target;
        // Once target is cleared, a repeated unbind throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTvText = null;
        target.rlHeader50 = null;
        target.rlAliVerfication = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        viewRlAliVerfication.setOnClickListener(null);
        viewRlAliVerfication = null;
        viewRlArtificial.setOnClickListener(null);
        viewRlArtificial = null;
    }
}
