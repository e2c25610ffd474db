/*
 * Binds the left and right TextViews of a GoMicDialog from source and sends clicks on both,
 * debounced, to its onViewClicked. unbind detaches the listeners and nulls the fields, and it
 * throws if the bindings were already cleared.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class GoMicDialog_ViewBinding implements Unbinder {
  private GoMicDialog target;

  /**
   * Both views are held so unbind can remove their listeners after target is gone.
   */
  private View leftView;

  private View rightView;

  @UiThread
  public GoMicDialog_ViewBinding(final GoMicDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_left is absent from source; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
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
    GoMicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTvLeft = null;
    target.mTvRight = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
