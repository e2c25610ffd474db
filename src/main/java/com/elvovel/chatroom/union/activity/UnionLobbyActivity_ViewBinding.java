/*
 * Connects the lobby's search and back icons to UnionLobbyActivity.onViewClicked through
 * debouncing click listeners, binding no fields. unbind detaches both listeners and may be called
 * only once.
 */
package com.elvovel.chatroom.union.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class UnionLobbyActivity_ViewBinding implements Unbinder {
  private UnionLobbyActivity target;

  private View searchClickView;

  private View backClickView;

  @UiThread
  public UnionLobbyActivity_ViewBinding(UnionLobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionLobbyActivity_ViewBinding(final UnionLobbyActivity target, View source) {
    this.target = target;

    View view;
    // Keeps each view in its own field because unbind needs the exact instances to remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners drops their captured reference to the activity.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
