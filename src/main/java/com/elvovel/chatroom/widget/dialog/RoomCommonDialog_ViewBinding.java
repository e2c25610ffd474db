/*
 * Assigns RoomCommonDialog's recycler field and wires the cancel text to its no-argument
 * onViewClicked through a debouncing listener. unbind nulls the field, detaches the listener and
 * rejects a second call.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RoomCommonDialog_ViewBinding implements Unbinder {
  private RoomCommonDialog target;

  private View cancelView;

  @UiThread
  public RoomCommonDialog_ViewBinding(final RoomCommonDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCommonDialog target = this.target;
    // The target is nulled right after this check, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
