/*
 * Binds PrivateMsgChatFragment's annotated view fields to views found by id in the inflated
 * layout. Clicks on the back button and the more area are sent to onViewClicked. Each lookup
 * throws if its view is missing or has the wrong type. unbind clears the fields and the click
 * listeners, and it may run only once.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class PrivateMsgChatFragment_ViewBinding implements Unbinder {
  private PrivateMsgChatFragment target;

  private View headerBackView;

  private View moreRlView;

  @UiThread
  public PrivateMsgChatFragment_ViewBinding(final PrivateMsgChatFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageView.class);
    headerBackView = view;
    // The debouncing listener ignores a further click until the main thread has re-enabled clicks,
    // on top of the fragment's own RapidTapGuard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_rl, "field 'moreRl' and method 'onViewClicked'");
    target.moreRl = Utils.castView(view, R.id.more_rl, "field 'moreRl'", RelativeLayout.class);
    moreRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    target.messageFragmentContainer = Utils.findRequiredViewAsType(source, R.id.message_fragment_container, "field 'messageFragmentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMsgChatFragment target = this.target;
    // target is cleared before the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTvText = null;
    target.moreRl = null;
    target.rlHeader50 = null;
    target.frHeader = null;
    target.messageFragmentContainer = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    moreRlView.setOnClickListener(null);
    moreRlView = null;
  }
}
