/*
 * Wires the three action views of a HeadphonesDialog, cancel, continue and skill, to its
 * onViewClicked through debounced listeners. The dialog declares no BindView fields, so none are
 * set here. unbind only detaches the listeners and marks the binding cleared; a second call
 * throws.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class HeadphonesDialog_ViewBinding implements Unbinder {
  private HeadphonesDialog target;

  private View cancelView;

  private View continueView;

  private View skillView;

  /**
   * Used when only the dialog is given: views are looked up under its window's decor view, which
   * holds them only after setContentView.
   */
  @UiThread
  public HeadphonesDialog_ViewBinding(HeadphonesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadphonesDialog_ViewBinding(final HeadphonesDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.dialog_headphones_cancel_tv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_headphones_continue_tv, "method 'onViewClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_headphones_skill_tv, "method 'onViewClicked'");
    skillView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    skillView.setOnClickListener(null);
    skillView = null;
  }
}
