/*
 * Binds YoungSettingPsdActivity's header, info text and PasswordView to its fields through the
 * ButterKnife Unbinder contract. It registers two debouncing click listeners. Taps on the
 * PasswordView go to the no-argument onViewClicked(), and taps on the confirm row go to
 * onViewClicked(View). unbind() clears fields and listeners and throws if called again.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.PasswordView;

public class YoungSettingPsdActivity_ViewBinding implements Unbinder {
  private YoungSettingPsdActivity target;

  private View verificationClickView;

  private View confirmModeView;

  @UiThread
  public YoungSettingPsdActivity_ViewBinding(YoungSettingPsdActivity target) {
    // Searches the decor view, so it must run after the layout is set; a missing required id fails
    // with its description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoungSettingPsdActivity_ViewBinding(final YoungSettingPsdActivity target, View source) {
    this.target = target;

    View view;
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
    // The PasswordView is both a field and a click source, so the raw view is kept separately to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.verificationView, "field 'verificationView' and method 'onViewClicked'");
    target.verificationView = Utils.castView(view, R.id.verificationView, "field 'verificationView'", PasswordView.class);
    verificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument overload, which does nothing, so taps on the PasswordView are
        // consumed without side effects.
        target.onViewClicked();
      }
    });
    target.youthModePassworndInfo = Utils.findRequiredViewAsType(source, R.id.youth_mode_passwornd_info, "field 'youthModePassworndInfo'", TextView.class);
    // The confirm row has no field on the activity; this local reference is what unbind uses.
    view = Utils.findRequiredView(source, R.id.rl_youth_confirm_mode, "method 'onViewClicked'");
    confirmModeView = view;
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
    YoungSettingPsdActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTvText = null;
    target.rlHeader50 = null;
    target.verificationView = null;
    target.youthModePassworndInfo = null;

    // Both listeners capture the activity, so each is detached to release it.
    verificationClickView.setOnClickListener(null);
    verificationClickView = null;
    confirmModeView.setOnClickListener(null);
    confirmModeView = null;
  }
}
