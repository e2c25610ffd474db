/*
 * Connects MagicDialog's pager and dot container fields to views looked up by id in the inflated
 * layout, and nulls them in unbind. findRequiredViewAsType fails at construction if an id is
 * missing or the view has another type.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class MagicDialog_ViewBinding implements Unbinder {
  private MagicDialog target;

  @UiThread
  public MagicDialog_ViewBinding(MagicDialog target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.indicatorInside = Utils.findRequiredViewAsType(source, R.id.buble_dot_container, "field 'indicatorInside'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mViewPager = null;
    target.indicatorInside = null;
  }
}
