/*
 * Connects GiftMsgSetDialog's three view fields to views looked up by id in the inflated layout,
 * and clears them again in unbind. findRequiredViewAsType fails at construction if an id is
 * missing or the view has another type.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class GiftMsgSetDialog_ViewBinding implements Unbinder {
  private GiftMsgSetDialog target;

  @UiThread
  public GiftMsgSetDialog_ViewBinding(GiftMsgSetDialog target, View source) {
    this.target = target;

    target.giftMsg = Utils.findRequiredViewAsType(source, R.id.gift_msg, "field 'giftMsg'", CheckBox.class);
    target.giftAnim = Utils.findRequiredViewAsType(source, R.id.gift_anim, "field 'giftAnim'", CheckBox.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftMsgSetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call finds null and throws
    // IllegalStateException instead of running twice.
    this.target = null;

    target.giftMsg = null;
    target.giftAnim = null;
    target.tvBtn = null;
  }
}
