/*
 * Connects OnlineUserDialog's list and cancel icon fields to views looked up by id in the inflated
 * layout, and nulls them in unbind. findRequiredViewAsType fails at construction if an id is
 * missing or the view has another type.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class OnlineUserDialog_ViewBinding implements Unbinder {
  private OnlineUserDialog target;

  @UiThread
  public OnlineUserDialog_ViewBinding(OnlineUserDialog target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'recycle'", RecyclerView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of running
    // twice.
    this.target = null;

    target.recycle = null;
    target.ivCancel = null;
  }
}
