/*
 * Binds LoginActivity's views to its fields and its click handler. The constructor looks up each
 * required view by id under the given root and casts it into the activity's package-visible field.
 * Views that take clicks get a debouncing listener that forwards every click to
 * target.onViewClicked, so one switch in the activity handles all of them. The one-argument
 * constructor searches the window's decor view, so it has to run after the activity has set its
 * content view. unbind() undoes all of this: it clears the activity's fields and detaches every
 * stored listener, and it can succeed only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null means unbind() has already run, and that is how a second call
   * is detected.
   */
  private LoginActivity target;

  /**
   * Each View field below is kept only so unbind() can remove its click listener; for tv_title and
   * tv_privacy_agreement it is the only reference, since the activity has no field for them.
   */
  private View backIvView;

  private View getVerTvView;

  private View tvSubmitView;

  private View ivWechatView;

  private View ivQqView;

  private View personXieyiView;

  private View tvTitleView;

  private View privacyAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so any id anywhere in the window's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a rapid repeat click until the earlier one has been handled,
    // so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etPhone only gets a field and no click listener, so no View is kept for unbinding.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_ver_tv, "field 'getVerTv' and method 'onViewClicked'");
    target.getVerTv = Utils.castView(view, R.id.get_ver_tv, "field 'getVerTv'", TextView.class);
    getVerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerfi = Utils.findRequiredViewAsType(source, R.id.et_verfi, "field 'etVerfi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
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
    // Field-only bindings with no click handler; the resource id spelling must match the layout
    // exactly or the lookup throws.
    target.ivNumCancel = Utils.findRequiredViewAsType(source, R.id.iv_num_cancle, "field 'ivNumCancel'", ImageView.class);
    target.ivCodeCancel = Utils.findRequiredViewAsType(source, R.id.iv_code_cancel, "field 'ivCodeCancel'", ImageView.class);
    // Bound for clicks only; the view is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    tvTitleView = view;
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
    LoginActivity target = this.target;
    // Calling unbind() twice fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets a NullPointerException, so
    // unbind belongs at the end of the activity's life.
    target.backIv = null;
    target.etPhone = null;
    target.getVerTv = null;
    target.etVerfi = null;
    target.tvSubmit = null;
    target.ivWechat = null;
    target.ivQq = null;
    target.personXieyi = null;
    target.ivNumCancel = null;
    target.ivCodeCancel = null;

    // Removing each listener breaks the view-to-listener-to-activity reference chain so the
    // activity can be collected.
    backIvView.setOnClickListener(null);
    backIvView = null;
    getVerTvView.setOnClickListener(null);
    getVerTvView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    personXieyiView.setOnClickListener(null);
    personXieyiView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
  }
}
