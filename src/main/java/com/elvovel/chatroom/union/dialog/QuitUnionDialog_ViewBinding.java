/*
 * Wires QuitUnionDialog to its layout: it binds the tip view into the dialog's field and routes
 * cancel and confirm clicks to onViewClicked. Both clickable views are kept so unbind can detach
 * their listeners; unbind also clears the tip field and may run only once.
 */
package com.elvovel.chatroom.union.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class QuitUnionDialog_ViewBinding implements Unbinder {
  private QuitUnionDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public QuitUnionDialog_ViewBinding(QuitUnionDialog target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuitUnionDialog_ViewBinding(final QuitUnionDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_tip is absent or is not a TextView.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuitUnionDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
