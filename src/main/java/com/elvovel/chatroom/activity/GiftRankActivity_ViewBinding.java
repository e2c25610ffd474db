/*
 * Binds GiftRankActivity's tab strip and pager fields from its layout and forwards header_back
 * clicks to the activity's no-argument onViewClicked. Only the back view is stored, since it alone
 * has a listener that unbind must detach.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftRankActivity_ViewBinding implements Unbinder {
    private GiftRankActivity target;

    private View backView;

    @UiThread
    public GiftRankActivity_ViewBinding(GiftRankActivity target) {
        // Uses the window's decor view as the search root, so the ids must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftRankActivity_ViewBinding(final GiftRankActivity target, View source) {
        this.target = target;

        View view;
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // header_back has no field in the activity, so its view is kept only in backView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        backView = view;
        // Rapid repeat clicks are dropped before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftRankActivity target = this.target;
        // Rejects a second unbind; the fields are nulled only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
