/*
 * Binds RewardSuccessActivity's message text view and routes clicks of seven views to its
 * onViewClicked, keeping each view in a field so unbind can detach its listener. Binding must
 * happen once the content view is set, since every lookup throws for a missing id. Unbind may run
 * only once because it nulls the target it checks.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RewardSuccessActivity_ViewBinding implements Unbinder {
  private RewardSuccessActivity target;

  private View headerBackView;

  private View llHhyView;

  private View flWxView;

  private View flFriendsView;

  private View flQqView;

  private View flQzoneView;

  private View flSinaView;

  @UiThread
  public RewardSuccessActivity_ViewBinding(RewardSuccessActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's view tree are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardSuccessActivity_ViewBinding(final RewardSuccessActivity target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    // This lookup only requires the id to exist; the description string names the bound method in
    // the exception message.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this one handler, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hhy, "method 'onViewClicked'");
    llHhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wx, "method 'onViewClicked'");
    flWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_friends, "method 'onViewClicked'");
    flFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qq, "method 'onViewClicked'");
    flQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qzone, "method 'onViewClicked'");
    flQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sina, "method 'onViewClicked'");
    flSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity after unbinding.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    llHhyView.setOnClickListener(null);
    llHhyView = null;
    flWxView.setOnClickListener(null);
    flWxView = null;
    flFriendsView.setOnClickListener(null);
    flFriendsView = null;
    flQqView.setOnClickListener(null);
    flQqView = null;
    flQzoneView.setOnClickListener(null);
    flQzoneView = null;
    flSinaView.setOnClickListener(null);
    flSinaView = null;
  }
}
