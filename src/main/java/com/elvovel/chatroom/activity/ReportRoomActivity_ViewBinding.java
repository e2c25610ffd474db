/*
 * Connects ReportRoomActivity's fields to views found by id under a root view, and routes clicks
 * on the confirm and cancel views to its onViewClicked through debouncing listeners. Unbind clears
 * those fields and listeners, and may only be called once per binding.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ReportRoomActivity_ViewBinding implements Unbinder {
  private ReportRoomActivity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public ReportRoomActivity_ViewBinding(ReportRoomActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportRoomActivity_ViewBinding(final ReportRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'mEtContract'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'mRecyclerRoom'", RecyclerView.class);
    // The confirm view is both stored in mTvConfirm and given a click listener; it is kept in
    // confirmView so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'tvTitle'", TextView.class);
    target.total_sum_tv = Utils.findRequiredViewAsType(source, R.id.total_sum_tv, "field 'total_sum_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    // The cancel view gets only a click listener and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    ReportRoomActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing things twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtContract = null;
    target.mRecycler = null;
    target.mEtContent = null;
    target.mRecyclerRoom = null;
    target.mTvConfirm = null;
    target.tvTitle = null;
    target.total_sum_tv = null;
    target.name_tv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
