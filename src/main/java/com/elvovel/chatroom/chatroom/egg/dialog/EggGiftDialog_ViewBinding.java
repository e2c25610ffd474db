/*
 * Binds the gift grid, the close button and the total label of the gift dialog to its fields, and
 * unbind nulls them. A missing id makes the constructor throw, and unbinding twice throws because
 * target is cleared on the first call.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class EggGiftDialog_ViewBinding implements Unbinder {
  private EggGiftDialog target;

  @UiThread
  public EggGiftDialog_ViewBinding(EggGiftDialog target, View source) {
    this.target = target;

    target.mRecycleGift = Utils.findRequiredViewAsType(source, R.id.recycle_img, "field 'mRecycleGift'", RecyclerView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the click listener the dialog set on tvBtn stays on the view.
    target.mRecycleGift = null;
    target.tvBtn = null;
    target.tvTotal = null;
  }
}
