/*
 * Binds DressActivity's tab indicator, pager, header title and back button by id, either from the
 * activity's decor view or from a supplied root view, and releases them on unbind.
 */
package com.elvovel.chatroom.chatroom.shop.dress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DressActivity_ViewBinding implements Unbinder {
    private DressActivity target;

    @UiThread
    public DressActivity_ViewBinding(DressActivity target) {
        // Uses the whole window's decor view as the search root, so the ids can sit anywhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DressActivity_ViewBinding(DressActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, so the activity's
        // fields are non-null once this constructor returns.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'tvTitle'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently running again.
        DressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.tvTitle = null;
        target.back = null;
    }
}
