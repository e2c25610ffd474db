/*
 * Binds ServiceFeedbackActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the cancel and save labels to onViewClicked through debouncing listeners. The
 * two clickable views are also kept in fields so unbind can detach their listeners. unbind clears
 * every bound field and can run only once.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ServiceFeedbackActivity_ViewBinding implements Unbinder {
  private ServiceFeedbackActivity target;

  /**
   * Held only so unbind can remove the cancel label's click listener.
   */
  private View view2131820890;

  /**
   * Held only so unbind can remove the save label's click listener.
   */
  private View view2131820924;

  @UiThread
  public ServiceFeedbackActivity_ViewBinding(ServiceFeedbackActivity target) {
    // Using the decor view as root means lookups search the whole window, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFeedbackActivity_ViewBinding(final ServiceFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131820890 = view;
    // The debouncing listener drops a second click that arrives in the same frame, which limits
    // double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131820924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etContentSum = Utils.findRequiredViewAsType(source, R.id.et_content_sum, "field 'etContentSum'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'ivBack'", ImageView.class);
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFeedbackActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.headerTvText = null;
    target.tvSave = null;
    target.etContent = null;
    target.etContentSum = null;
    target.ivBack = null;
    target.frHeader = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131820890.setOnClickListener(null);
    view2131820890 = null;
    view2131820924.setOnClickListener(null);
    view2131820924 = null;
  }
}
