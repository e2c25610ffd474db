/*
 * Connects ShopActivity's bound view fields to its layout. The constructor looks up each view by
 * id with Utils.findRequiredViewAsType, which throws with the quoted field name when a view is
 * missing or has the wrong type. unbind sets every field back to null.
 */
package com.elvovel.chatroom.chatroom.shop;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'tvTitle'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_but, "field 'tvBtn'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'back'", ImageView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.rl_money_layout, "field 'moneyLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.tvRechage = Utils.findRequiredViewAsType(source, R.id.tv_rechage, "field 'tvRechage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is what the null checks on tvMoney and
    // mViewPager in its network callbacks handle.
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.tvTitle = null;
    target.tvBtn = null;
    target.tvMoney = null;
    target.back = null;
    target.moneyLayout = null;
    target.bottomLayout = null;
    target.tvRechage = null;
  }
}
