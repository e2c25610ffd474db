/*
 * Connects the set-password activity to its layout: it assigns the two password fields, their two
 * checkboxes and the submit view by id, routes submit clicks to onViewClicked, and clears
 * everything in unbind.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class SecondPsdSettingActivity_ViewBinding implements Unbinder {
  private SecondPsdSettingActivity target;

  /**
   * Held so that unbind can remove the click listener attached below.
   */
  private View submitView;

  @UiThread
  public SecondPsdSettingActivity_ViewBinding(SecondPsdSettingActivity target) {
    // Looks views up under the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondPsdSettingActivity_ViewBinding(final SecondPsdSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the expected type.
    target.secondPasswordEt = Utils.findRequiredViewAsType(source, R.id.second_password_et, "field 'secondPasswordEt'", EditText.class);
    target.ivNumCancle = Utils.findRequiredViewAsType(source, R.id.iv_num_cancle, "field 'ivNumCancle'", CheckBox.class);
    target.secondCorPasswordEt = Utils.findRequiredViewAsType(source, R.id.second_cor_password_et, "field 'secondCorPasswordEt'", EditText.class);
    target.ivCodeCancle = Utils.findRequiredViewAsType(source, R.id.iv_code_cancel, "field 'ivCodeCancle'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // Debounced so that clicks arriving too close after a handled one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondPsdSettingActivity target = this.target;
    // Unbinding twice throws; otherwise the target is dropped, its view fields are nulled and the
    // submit listener is removed.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.secondPasswordEt = null;
    target.ivNumCancle = null;
    target.secondCorPasswordEt = null;
    target.ivCodeCancle = null;
    target.tvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
