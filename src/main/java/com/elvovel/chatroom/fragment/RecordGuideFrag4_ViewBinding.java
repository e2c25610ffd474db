/*
 * ButterKnife binding for RecordGuideFrag4. It finds the required text view, assigns it to the
 * fragment and forwards its debounced clicks to onViewClicked. unbind clears the field and the
 * listener, and a second call throws.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RecordGuideFrag4_ViewBinding implements Unbinder {
  private RecordGuideFrag4 target;

  /**
   * Kept only so unbind can clear the click listener.
   */
  private View clickView;

  @UiThread
  public RecordGuideFrag4_ViewBinding(final RecordGuideFrag4 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.record_wish_tv, "field 'mWishTv' and method 'onViewClicked'");
    target.mWishTv = Utils.castView(view, R.id.record_wish_tv, "field 'mWishTv'", TextView.class);
    clickView = view;
    // Debouncing stops a double tap from calling dismissDialog twice in quick succession.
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
    RecordGuideFrag4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWishTv = null;

    // After this the view holds no path back to the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
