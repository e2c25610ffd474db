/*
 * Binds YoungConfirmPsdActivity's header, info texts, confirm row and PasswordView to its fields
 * through the ButterKnife Unbinder contract. The confirm row also gets a debouncing listener that
 * forwards taps to onViewClicked(View). unbind() clears the fields and detaches that listener, and
 * a second call throws.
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

public class YoungConfirmPsdActivity_ViewBinding implements Unbinder {
  private YoungConfirmPsdActivity target;

  private View rlYouthModeView;

  @UiThread
  public YoungConfirmPsdActivity_ViewBinding(YoungConfirmPsdActivity target) {
    // Uses the decor view as the search root, so it must be called after setContentView; a missing
    // required id fails with the given description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoungConfirmPsdActivity_ViewBinding(final YoungConfirmPsdActivity target, View source) {
    this.target = target;

    View view;
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    target.youthModePassworndInfo = Utils.findRequiredViewAsType(source, R.id.youth_mode_passwornd_info, "field 'youthModePassworndInfo'", TextView.class);
    target.youthModeBtnTv = Utils.findRequiredViewAsType(source, R.id.youth_mode_btn_tv, "field 'youthModeBtnTv'", TextView.class);
    // The confirm row is both a field and a click source, so the raw view is kept in
    // rlYouthModeView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_youth_mode, "field 'rlYouthMode' and method 'onViewClicked'");
    target.rlYouthMode = Utils.castView(view, R.id.rl_youth_mode, "field 'rlYouthMode'", RelativeLayout.class);
    rlYouthModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity's null checks on verificationView only matter before binding or after unbind,
    // since this lookup fails rather than leaving it null.
    target.verificationView = Utils.findRequiredViewAsType(source, R.id.verificationView, "field 'verificationView'", PasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungConfirmPsdActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTvText = null;
    target.youthModePassworndInfo = null;
    target.youthModeBtnTv = null;
    target.rlYouthMode = null;
    target.verificationView = null;

    // Detaching the listener drops the captured activity reference held by the anonymous listener.
    rlYouthModeView.setOnClickListener(null);
    rlYouthModeView = null;
  }
}
