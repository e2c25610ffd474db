/*
 * Looks up the eight views of the buy dialog layout by id and stores them in the dialog's fields;
 * unbind clears those fields again. No click listeners are set here, since EggBuyDialog wires its
 * own in initData. Each lookup throws if its id is absent from the source view.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class EggBuyDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected and rejected with
   * IllegalStateException.
   */
  private EggBuyDialog target;

  @UiThread
  public EggBuyDialog_ViewBinding(EggBuyDialog target, View source) {
    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivDrop = Utils.findRequiredViewAsType(source, R.id.iv_drop, "field 'ivDrop'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'editText'", EditText.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'cancle'", ImageView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.rl_money_layout, "field 'moneyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggBuyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any listener the dialog set earlier that touches its views must no
    // longer run.
    target.ivAdd = null;
    target.ivDrop = null;
    target.editText = null;
    target.tvBuy = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.cancle = null;
    target.moneyLayout = null;
  }
}
