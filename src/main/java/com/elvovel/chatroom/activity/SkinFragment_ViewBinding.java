/*
 * Binds SkinFragment's recycler and refresh layout by id from the given root view. There are no
 * click bindings, so unbind only clears the two fields, and it throws if called twice.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkinFragment_ViewBinding implements Unbinder {
  private SkinFragment target;

  @UiThread
  public SkinFragment_ViewBinding(SkinFragment target, View source) {
    this.target = target;

    // Both views are required; a layout missing either id makes binding throw, with the field name
    // in the error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
  }
}
