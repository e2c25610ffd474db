/*
 * ButterKnife binding for RecordGuideFrag1. The constructor finds the close image, stores it in
 * the fragment and routes its clicks to onViewClicked. unbind clears the field and detaches the
 * listener, and it may run only once per binding.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RecordGuideFrag1_ViewBinding implements Unbinder {
  private RecordGuideFrag1 target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View clickView;

  @UiThread
  public RecordGuideFrag1_ViewBinding(final RecordGuideFrag1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_close_1_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.guide_close_1_img, "field 'mCloseImg'", ImageView.class);
    clickView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap doesn't call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordGuideFrag1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;

    // Detaching the listener stops the view from holding the fragment through the anonymous class
    // after unbinding.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
