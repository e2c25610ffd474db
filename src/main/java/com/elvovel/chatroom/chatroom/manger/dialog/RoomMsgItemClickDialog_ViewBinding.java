/*
 * Connects a RoomMsgItemClickDialog to its view: it finds the recycler by id and routes clicks on
 * the cancel view to onViewClicked, keeping that view so unbind can detach the listener.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RoomMsgItemClickDialog_ViewBinding implements Unbinder {
  private RoomMsgItemClickDialog target;

  private View cancelView;

  @UiThread
  public RoomMsgItemClickDialog_ViewBinding(final RoomMsgItemClickDialog target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap on
    // cancel calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMsgItemClickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    // Removing the listener releases the dialog from the cancel view; a second unbind throws
    // because target was cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
