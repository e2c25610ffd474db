/*
 * Binds the success dialog's confirm text and cancel image by id from the given root view, and
 * clears both fields on unbind.
 */
package com.elvovel.chatroom.chatroom.shop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class BuySuccessDialog_ViewBinding implements Unbinder {
  private BuySuccessDialog target;

  @UiThread
  public BuySuccessDialog_ViewBinding(BuySuccessDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the views makes unbind single-use, so a repeat call throws
    // instead of doing nothing.
    BuySuccessDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvGo = null;
    target.ivCancle = null;
  }
}
