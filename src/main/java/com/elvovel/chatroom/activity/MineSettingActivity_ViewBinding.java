/*
 * Connects MineSettingActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's bound fields, and gives every clickable row a debouncing listener
 * that forwards the tapped view to onViewClicked, keeping a reference to each row. unbind reverses
 * this: it clears the activity's fields, removes each listener and drops the row references. It
 * can succeed only once per binding, because the first call clears target.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.view.CustomToggleButton;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value marks the bindings as already
   * released.
   */
  private MineSettingActivity target;

  /**
   * The row references below are kept so unbind can remove their listeners. The rows with no field
   * in the activity, such as use way, feedback, about and logout, are reachable only through these
   * references.
   */
  private View rlPasswordView;

  private View rlBindPhoneView;

  private View rlCertificationView;

  private View rlUpateView;

  private View rlUseWayView;

  private View rlFeedBackView;

  private View rlAboutView;

  private View rlNewTaskView;

  private View rlLogoutView;

  private View rlYoungModeView;

  private View rlUnsubscribeView;

  private View rlCleanCacheView;

  private View blackRlView;

  private View rlAccountInfoSettingView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing. The description
    // string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_password, "field 'mRlPassWord' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and fails with the field name if the
    // type does not match.
    target.mRlPassWord = Utils.castView(view, R.id.rl_password, "field 'mRlPassWord'", RelativeLayout.class);
    rlPasswordView = view;
    // The debouncing listener suppresses rapid repeat clicks. It passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and cast in one step, with no listener and no local
    // reference.
    target.mTvPassWord = Utils.findRequiredViewAsType(source, R.id.tv_pass_word, "field 'mTvPassWord'", TextView.class);
    target.customToggleButton = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'customToggleButton'", CustomToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mBindPhoneRl' and method 'onViewClicked'");
    target.mBindPhoneRl = Utils.castView(view, R.id.rl_bind_phone, "field 'mBindPhoneRl'", RelativeLayout.class);
    rlBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification, "field 'mCertificationRL' and method 'onViewClicked'");
    target.mCertificationRL = Utils.castView(view, R.id.rl_certification, "field 'mCertificationRL'", RelativeLayout.class);
    rlCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCertificationTv = Utils.findRequiredViewAsType(source, R.id.setting_certification_state_tv, "field 'mCertificationTv'", TextView.class);
    target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'mCacheTv'", TextView.class);
    target.setttingUpdateTv = Utils.findRequiredViewAsType(source, R.id.settting_update_tv, "field 'setttingUpdateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_upate, "field 'rlUpate' and method 'onViewClicked'");
    target.rlUpate = Utils.castView(view, R.id.rl_upate, "field 'rlUpate'", RelativeLayout.class);
    rlUpateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    // From here on the rows have no field in the activity. Only their listener and the local
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.rl_use_way, "method 'onViewClicked'");
    rlUseWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
    rlFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_task, "method 'onViewClicked'");
    rlNewTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_young_mode, "method 'onViewClicked'");
    rlYoungModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unsubscribe, "method 'onViewClicked'");
    rlUnsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'onViewClicked'");
    rlCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_rl, "method 'onViewClicked'");
    blackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_setting, "method 'onViewClicked'");
    rlAccountInfoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException. After this, activity
   * code that reads these fields sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows the activity fields to be nulled after this.target is cleared.
    MineSettingActivity target = this.target;
    if (target == null)  {
    	throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the fields the constructor assigned are cleared. Rows bound only for clicks have no
    // activity field to reset.
    target.mRlPassWord = null;
    target.mTvPassWord = null;
    target.customToggleButton = null;
    target.mBindPhoneRl = null;
    target.mCertificationRL = null;
    target.mCertificationTv = null;
    target.mCacheTv = null;
    target.setttingUpdateTv = null;
    target.rlUpate = null;
    target.frHeader = null;

    // Removing each listener stops the row from calling back into the activity; the reference is
    // then dropped so this object holds no views.
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;
    rlCertificationView.setOnClickListener(null);
    rlCertificationView = null;
    rlUpateView.setOnClickListener(null);
    rlUpateView = null;
    rlUseWayView.setOnClickListener(null);
    rlUseWayView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlNewTaskView.setOnClickListener(null);
    rlNewTaskView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    rlYoungModeView.setOnClickListener(null);
    rlYoungModeView = null;
    rlUnsubscribeView.setOnClickListener(null);
    rlUnsubscribeView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
    blackRlView.setOnClickListener(null);
    blackRlView = null;
    rlAccountInfoSettingView.setOnClickListener(null);
    rlAccountInfoSettingView = null;
  }
}
