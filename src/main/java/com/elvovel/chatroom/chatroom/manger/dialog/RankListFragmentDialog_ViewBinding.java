/*
 * Connects a RankListFragmentDialog to its view: the constructor looks up the two tab strips, the
 * two pagers and the week switch icon by id and stores them in the dialog's fields, and unbind
 * clears them again.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankListFragmentDialog_ViewBinding implements Unbinder {
  private RankListFragmentDialog target;

  @UiThread
  public RankListFragmentDialog_ViewBinding(RankListFragmentDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mMagicIndicatorLast = Utils.findRequiredViewAsType(source, R.id.magic_indicator_last, "field 'mMagicIndicatorLast'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.lastViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_last, "field 'lastViewPager'", ViewPager.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_week_change, "field 'ivChange'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragmentDialog target = this.target;
    // A second unbind throws because target is cleared on the first call; nulling the fields stops
    // the dialog holding views after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mMagicIndicatorLast = null;
    target.mViewPager = null;
    target.lastViewPager = null;
    target.ivChange = null;
  }
}
