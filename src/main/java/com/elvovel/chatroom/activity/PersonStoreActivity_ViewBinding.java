/*
 * Binds PersonStoreActivity's indicator and pager fields from its layout for ButterKnife and
 * clears them in unbind; neither view gets a click listener, so teardown only nulls the fields.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonStoreActivity_ViewBinding implements Unbinder {
  private PersonStoreActivity target;
  
  @UiThread
  public PersonStoreActivity_ViewBinding(PersonStoreActivity activity) {
    // Uses the window's decor view, so the activity's content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public PersonStoreActivity_ViewBinding(PersonStoreActivity target, View source) {
    this.target = target;
    
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.person_store_viewpage, "field 'mViewPager'", NoScrollViewPager.class);
  }
  
  /**
   * Works once: target is nulled before the fields, so a second call throws the
   * IllegalStateException below.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
