/*
 * Binds the list and refresh layout fields of a RewardRecordListFrg to views found by id under a
 * root view, and nulls them on unbind. The fragment binds in onCreateView and unbinds in
 * onDestroyView, and a second unbind throws because the cleared target marks the binding as spent.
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

public class RewardRecordListFrg_ViewBinding implements Unbinder {
  private RewardRecordListFrg target;

  @UiThread
  public RewardRecordListFrg_ViewBinding(RewardRecordListFrg target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRecordListFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.smartRefreshLayout = null;
  }
}
