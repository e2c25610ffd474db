/*
 * Binds tvMsg and tvConfirm of a GWImportDialogFragment from source and routes confirm clicks,
 * debounced, to onViewClicked. unbind clears both fields and the listener, and throws if called a
 * second time.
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

public class GWImportDialogFragment_ViewBinding implements Unbinder {
  private GWImportDialogFragment target;

  private View confirmView;

  @UiThread
  public GWImportDialogFragment_ViewBinding(final GWImportDialogFragment target, View source) {
    this.target = target;

    View view;
    // tv_msg is a field only, so it gets no click listener.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // Kept so unbind can remove the listener.
    confirmView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // does not confirm twice.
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
    GWImportDialogFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.tvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
