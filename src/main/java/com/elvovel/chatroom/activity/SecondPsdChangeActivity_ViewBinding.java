/*
 * Connects the change-password activity to its layout: it looks up each view by id, assigns it to
 * the activity's fields, routes submit clicks to onViewClicked, and undoes all of this in unbind.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class SecondPsdChangeActivity_ViewBinding implements Unbinder {
  private SecondPsdChangeActivity target;

  /**
   * Kept so that unbind can detach the click listener this binding attaches to the submit view.
   */
  private View submitView;

  @UiThread
  public SecondPsdChangeActivity_ViewBinding(SecondPsdChangeActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondPsdChangeActivity_ViewBinding(final SecondPsdChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.oldSecondPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_second_password_et, "field 'oldSecondPasswordEt'", EditText.class);
    target.ivOldSencondNumCancle = Utils.findRequiredViewAsType(source, R.id.iv_old_sencond_num_cancle, "field 'ivOldSencondNumCancle'", CheckBox.class);
    target.newSecondPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_second_password_et, "field 'newSecondPasswordEt'", EditText.class);
    target.ivNewSecondNumCancle = Utils.findRequiredViewAsType(source, R.id.iv_new_second_num_cancle, "field 'ivNewSecondNumCancle'", CheckBox.class);
    target.newSecondConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_second_confirm_password_et, "field 'newSecondConfirmPasswordEt'", EditText.class);
    target.ivCodeCancle = Utils.findRequiredViewAsType(source, R.id.iv_code_cancel, "field 'ivCodeCancle'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores clicks that follow too closely after one it has already
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondPsdChangeActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first so the binding no longer holds the activity; then every bound
    // field is nulled and the click listener is removed.
    this.target = null;

    target.oldSecondPasswordEt = null;
    target.ivOldSencondNumCancle = null;
    target.newSecondPasswordEt = null;
    target.ivNewSecondNumCancle = null;
    target.newSecondConfirmPasswordEt = null;
    target.ivCodeCancle = null;
    target.tvSubmit = null;
    target.frHeader = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
