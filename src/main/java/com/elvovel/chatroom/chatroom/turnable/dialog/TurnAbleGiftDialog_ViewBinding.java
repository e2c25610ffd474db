/*
 * Looks up the dialog's grid, button and total text under a given root view and assigns them to
 * its fields; unbind nulls those fields again.
 */
package com.elvovel.chatroom.chatroom.turnable.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class TurnAbleGiftDialog_ViewBinding implements Unbinder {
  private TurnAbleGiftDialog target;

  @UiThread
  public TurnAbleGiftDialog_ViewBinding(TurnAbleGiftDialog target, View source) {
    this.target = target;

    target.mRecycleGift = Utils.findRequiredViewAsType(source, R.id.recycle_img, "field 'mRecycleGift'", RecyclerView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnAbleGiftDialog target = this.target;
    // An Unbinder can be used once; a second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call hits the
    // guard above.
    this.target = null;

    target.mRecycleGift = null;
    target.tvBtn = null;
    target.tvTotal = null;
  }
}
