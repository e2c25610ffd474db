/*
 * Binds YoungModelActivity's header, status, info, button and agreement views to its fields
 * through the ButterKnife Unbinder contract. It also attaches a debouncing click listener on the
 * mode row that calls onViewClicked(View). unbind() nulls the fields and detaches that listener,
 * and a second call throws.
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

public class YoungModelActivity_ViewBinding implements Unbinder {
  private YoungModelActivity target;

  private View rlYouthModeView;

  @UiThread
  public YoungModelActivity_ViewBinding(YoungModelActivity target) {
    // The decor view covers the whole activity layout, so this constructor must be called after
    // the content view is set; a missing required id fails with its description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoungModelActivity_ViewBinding(final YoungModelActivity target, View source) {
    this.target = target;

    View view;
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
    // The field keeps its underscore name from the activity; the description string must name it
    // the same way so errors point at the right field.
    target.youth_lock_iv = Utils.findRequiredViewAsType(source, R.id.youth_lock_iv, "field 'youth_lock_iv'", ImageView.class);
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
    target.youthModeOpenStatus = Utils.findRequiredViewAsType(source, R.id.youth_mode_open_status, "field 'youthModeOpenStatus'", TextView.class);
    target.youthModeInfo = Utils.findRequiredViewAsType(source, R.id.youth_mode_info, "field 'youthModeInfo'", TextView.class);
    target.youthModeBtnTv = Utils.findRequiredViewAsType(source, R.id.youth_mode_btn_tv, "field 'youthModeBtnTv'", TextView.class);
    target.youthModeAgreementTv = Utils.findRequiredViewAsType(source, R.id.youth_mode_agreement_tv, "field 'youthModeAgreementTv'", TextView.class);
    // The mode row is a click source only, with no field, so the raw view is the sole reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_youth_mode, "method 'onViewClicked'");
    rlYouthModeView = view;
    // Repeated fast taps are suppressed, which keeps the handler from starting two activities
    // before finish takes effect.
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
    YoungModelActivity target = this.target;
    // Target is cleared before anything else, so a second unbind throws rather than nulling
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.youth_lock_iv = null;
    target.headerTvText = null;
    target.rlHeader50 = null;
    target.youthModeOpenStatus = null;
    target.youthModeInfo = null;
    target.youthModeBtnTv = null;
    target.youthModeAgreementTv = null;

    // Removing the listener releases the anonymous class that captures the activity.
    rlYouthModeView.setOnClickListener(null);
    rlYouthModeView = null;
  }
}
