/*
 * Looks up the confirm text view by id inside the given root view and assigns it to the dialog's
 * tvGo field, then clears that field again on unbind.
 */
package com.elvovel.chatroom.chatroom.shop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class BuyNoticeDialog_ViewBinding implements Unbinder {
  private BuyNoticeDialog target;

  @UiThread
  public BuyNoticeDialog_ViewBinding(BuyNoticeDialog target, View source) {
    this.target = target;

    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes unbind one-shot, so a second
    // call finds null and throws.
    BuyNoticeDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvGo = null;
  }
}
