/*
 * Binds a HomeAddDialog to its view. The close image goes into mIvClose. Clicks on close, publish
 * and record all go through debounced listeners to the dialog's onViewClicked. unbind undoes both
 * and throws if it is called after the bindings are cleared.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class HomeAddDialog_ViewBinding implements Unbinder {
  private HomeAddDialog target;

  private View closeView;

  private View publishView;

  private View recordView;

  @UiThread
  public HomeAddDialog_ViewBinding(final HomeAddDialog target, View source) {
    this.target = target;

    View view;
    // Only iv_close is both a field and a click target; the other two are click targets only.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_publish and tv_record must exist in source, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    recordView = view;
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
    HomeAddDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target up front is what makes a repeat call throw.
    this.target = null;

    target.mIvClose = null;

    // Removing the listeners stops these views from calling into the dialog after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
