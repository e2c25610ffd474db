/*
 * Wires AcceptJoinUnionDialog to its layout. It finds the four annotated views under a root view
 * and stores them in the dialog's package-visible fields, and it routes clicks on the cancel,
 * accept and agreement views to onViewClicked. The clickable views are kept in fields so unbind
 * can detach their listeners later. unbind reverses all of this and may run only once.
 */
package com.elvovel.chatroom.union.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class AcceptJoinUnionDialog_ViewBinding implements Unbinder {
  private AcceptJoinUnionDialog target;

  private View viewAgreement;

  private View viewCancel;

  private View viewAccept;

  @UiThread
  public AcceptJoinUnionDialog_ViewBinding(AcceptJoinUnionDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptJoinUnionDialog_ViewBinding(final AcceptJoinUnionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description goes into that error message.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The agreement view is both a field and a click target, so it is found once, then cast for
    // the field and kept in viewAgreement for unbind.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewAgreement = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled. This keeps a quick double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onViewClicked'");
    viewAccept = view;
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
    AcceptJoinUnionDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.cbCheck = null;
    target.tvTitle = null;
    target.tvAgreement = null;

    // Removing the listeners drops the anonymous listeners, and with them their captured reference
    // to the dialog.
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
  }
}
