/*
 * Connects MineSettingUserInfoActivity's annotated fields and click handler to views in its
 * layout, and undoes that in unbind. The constructor finds each view by id and assigns the five
 * fields. It gives the four clickable rows a listener that forwards to onViewClicked, keeping each
 * row in its own field so unbind can detach it. unbind works once; a second call throws.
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

public class MineSettingUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MineSettingUserInfoActivity target;

  private View rlPasswordView;
  private View rlUnsubscribeView;
  private View rlPhoneView;
  private View rlWeChatView;

  /**
   * Searches the whole window, starting at its decor view, for the bound ids.
   */
  @UiThread
  public MineSettingUserInfoActivity_ViewBinding(MineSettingUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingUserInfoActivity_ViewBinding(final MineSettingUserInfoActivity target, View
      source) {
    this.target = target;

    // Required lookups throw with the given description when the id is absent or the view has
    // another type, so a mismatched layout fails at bind time rather than later.
    target.mTvPassWord = Utils.findRequiredViewAsType(source, R.id.tv_pass_word, "field 'mTvPassWord'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_password, "field 'mRlPassWord' and method 'onViewClicked'");
    target.mRlPassWord = Utils.castView(view, R.id.rl_password, "field 'mRlPassWord'", RelativeLayout.class);
    rlPasswordView = view;
    // The debouncing listener drops taps that arrive before the previous click's re-enable has run
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeChatType = Utils.findRequiredViewAsType(source, R.id.tv_weixin_type, "field 'tvWeChatType'", TextView.class);
    target.tvPhoneType = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    // The unsubscribe, phone and WeChat rows have no activity fields; only their click is bound.
    view = Utils.findRequiredView(source, R.id.rl_unsubscribe, "method 'onViewClicked'");
    rlUnsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    rlWeChatView = view;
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
    MineSettingUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPassWord = null;
    target.mRlPassWord = null;
    target.tvWeChatType = null;
    target.tvPhoneType = null;
    target.frHeader = null;

    // Removing each listener drops the anonymous handlers' reference to the activity held by the
    // views.
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlUnsubscribeView.setOnClickListener(null);
    rlUnsubscribeView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlWeChatView.setOnClickListener(null);
    rlWeChatView = null;
  }
}
