/*
 * Connects a RoomBackgroundDialog to its view by finding the grid, title and close icon by id and
 * storing them in the dialog's fields; unbind nulls them again.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RoomBackgroundDialog_ViewBinding implements Unbinder {
  private RoomBackgroundDialog target;

  @UiThread
  public RoomBackgroundDialog_ViewBinding(RoomBackgroundDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'recycle'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.close_iv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'close_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBackgroundDialog target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tvTitle = null;
    target.close_iv = null;
  }
}
