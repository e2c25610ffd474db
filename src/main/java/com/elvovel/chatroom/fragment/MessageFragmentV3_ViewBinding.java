/*
 * Binds and releases the two views that MessageFragmentV3 reads in initData. The constructor finds
 * the indicator and the pager by id and assigns them into the fragment's fields, throwing if
 * either is missing or of another type. unbind nulls both fields and throws if it is called a
 * second time.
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

public class MessageFragmentV3_ViewBinding implements Unbinder {
  private MessageFragmentV3 target;

  @UiThread
  public MessageFragmentV3_ViewBinding(MessageFragmentV3 target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
