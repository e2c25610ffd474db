/*
 * Finds each view of BindPhoneActivity by id in a root view, casts it and stores it in the
 * activity's matching field, and attaches debouncing click listeners that forward to onViewClicked
 * for the back, send-code, submit and skip views. unbind reverses this by nulling every field and
 * detaching the listeners, and may run only once. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private BindPhoneActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View backIvView;

  private View getVerTvView;

  private View tvJumpView;

  private View tvSubmitView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_ver_tv, "field 'getVerTv' and method 'onViewClicked'");
    target.getVerTv = Utils.castView(view, R.id.get_ver_tv, "field 'getVerTv'", TextView.class);
    getVerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etVerfi = Utils.findRequiredViewAsType(source, R.id.et_verfi, "field 'etVerfi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_login_tv, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.jump_login_tv, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivNumCancle = Utils.findRequiredViewAsType(source, R.id.iv_num_cancle, "field 'ivNumCancle'", ImageView.class);
    target.ivCodeCancle = Utils.findRequiredViewAsType(source, R.id.iv_code_cancel, "field 'ivCodeCancle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.etPhone = null;
    target.getVerTv = null;
    target.etVerfi = null;
    target.tvSubmit = null;
    target.tvJump = null;
    target.ivNumCancle = null;
    target.ivCodeCancle = null;

    // Listeners are cleared through the saved views, because the target's fields were nulled just
    // above.
    backIvView.setOnClickListener(null);
    backIvView = null;
    getVerTvView.setOnClickListener(null);
    getVerTvView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
