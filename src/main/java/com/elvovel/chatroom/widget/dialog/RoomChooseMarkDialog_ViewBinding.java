/*
 * Binds RoomChooseMarkDialog's RecyclerView field and sends clicks from the close image and the
 * finish text to its onViewClicked. Both views are kept in fields so unbind can detach their
 * listeners, and a second unbind throws.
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

public class RoomChooseMarkDialog_ViewBinding implements Unbinder {
  private RoomChooseMarkDialog target;

  private View closeView;

  private View finishView;

  @UiThread
  public RoomChooseMarkDialog_ViewBinding(final RoomChooseMarkDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the recycler id is absent or belongs to another view type, so the layout must
    // contain it.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.dialog_choose_mark_recycle, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_choose_mark_close_img, "method 'onViewClicked'");
    closeView = view;
    // Both listeners pass on the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_choose_mark_finish_tv, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomChooseMarkDialog target = this.target;
    // The target is nulled just after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
