/*
 * Binds the CharmDialog view fields. The constructor looks up each id in source and stores the
 * view in the target's field, and unbind nulls those fields and drops the target.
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

public class CharmDialog_ViewBinding implements Unbinder {
  private CharmDialog target;

  @UiThread
  public CharmDialog_ViewBinding(CharmDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecycler'", RecyclerView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvClearSelect = Utils.findRequiredViewAsType(source, R.id.tv_select_clear, "field 'tvClearSelect'", TextView.class);
    target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clear_all, "field 'tvClearAll'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmDialog target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.tvSelectAll = null;
    target.tvClearSelect = null;
    target.tvClearAll = null;
    target.ivCancle = null;
  }
}
