/*
 * Connects RankListChildLastFragment to its inflated layout. The constructor stores the tab strip
 * and the pager in the fragment's fields, and unbind sets them back to null. unbind can run only
 * once.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankListChildLastFragment_ViewBinding implements Unbinder {
    private RankListChildLastFragment target;

    @UiThread
    public RankListChildLastFragment_ViewBinding(RankListChildLastFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or holds another view type, and names the
        // field in the message.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankListChildLastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, a repeated unbind fails the check above.
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
    }
}
