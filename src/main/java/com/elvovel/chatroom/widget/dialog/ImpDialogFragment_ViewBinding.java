/*
 * Binds tvMsg, tvCancel and tvConfirm of an ImpDialogFragment from source and routes cancel and
 * confirm clicks, debounced, to onViewClicked. unbind nulls the three fields and detaches both
 * listeners. It throws if the bindings are already cleared.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ImpDialogFragment_ViewBinding implements Unbinder {
  private ImpDialogFragment target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public ImpDialogFragment_ViewBinding(final ImpDialogFragment target, View source) {
    this.target = target;

    View view;
    // tv_msg is looked up and type-checked in one step because it needs no listener.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Held so unbind can take the listener off.
    cancelView = view;
    // Debouncing drops a second tap that follows too quickly, so a double tap cannot fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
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
    ImpDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the check.
    this.target = null;

    target.tvMsg = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
