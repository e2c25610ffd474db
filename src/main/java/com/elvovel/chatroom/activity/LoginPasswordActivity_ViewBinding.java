/*
 * Binds LoginPasswordActivity's views to its fields and its click handler. The constructor finds
 * each required view under the root, stores it in the activity's field, and gives clickable views
 * a debouncing listener that calls target.onViewClicked, which switches on the view id. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView.
 * unbind() clears the activity's fields and removes every listener, and a second call throws.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private LoginPasswordActivity target;

  /**
   * Kept only to detach listeners in unbind(); iv_qq and tv_privacy_agreement have no activity
   * field, so these are their only references.
   */
  private View backIvView;

  private View tvSubmitView;

  private View ivWechatView;

  private View smsLoginTvView;

  private View tvForgetPsdView;

  private View personXieyiView;

  private View ivQqView;

  private View privacyAgreementView;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // The decor view is the root of the whole window, so any id set by the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Rapid repeat clicks are dropped until the earlier one has been handled, so one tap starts
    // one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etPhone and etPassword are field-only; initListeners and loginByPassword read them, so
    // binding must finish before those run.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only binding with no click handler; the field name differs from the id it looks up.
    target.titlerightTv = Utils.findRequiredViewAsType(source, R.id.tv_other_way, "field 'titlerightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_login_tv, "field 'sms_login_tv' and method 'onViewClicked'");
    target.sms_login_tv = Utils.castView(view, R.id.sms_login_tv, "field 'sms_login_tv'", TextView.class);
    smsLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPsd'", TextView.class);
    tvForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "field 'personXieyi' and method 'onViewClicked'");
    target.personXieyi = Utils.castView(view, R.id.tv_service_agreement, "field 'personXieyi'", TextView.class);
    personXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the view is never assigned to an activity field, yet onViewClicked still
    // has a case for this id.
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    privacyAgreementView = view;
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
    LoginPasswordActivity target = this.target;
    // Guards against a second unbind() after the fields and views below have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that reads these fields after unbind() will get a NullPointerException.
    target.backIv = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvSubmit = null;
    target.titlerightTv = null;
    target.ivWechat = null;
    target.sms_login_tv = null;
    target.tvForgetPsd = null;
    target.personXieyi = null;

    // Clearing each listener drops the reference the anonymous listener holds on the activity, so
    // the activity can be garbage-collected.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    smsLoginTvView.setOnClickListener(null);
    smsLoginTvView = null;
    tvForgetPsdView.setOnClickListener(null);
    tvForgetPsdView = null;
    personXieyiView.setOnClickListener(null);
    personXieyiView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
  }
}
