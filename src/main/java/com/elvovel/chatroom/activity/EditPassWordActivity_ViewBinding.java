/*
 * Binds `EditPassWordActivity`'s three password inputs and the old-password container by id. It
 * also attaches a debounced click listener to the confirm view that calls the no-argument
 * `onViewClicked`. `unbind` can run once: it nulls the activity's fields and removes the confirm
 * listener.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class EditPassWordActivity_ViewBinding implements Unbinder {
  private EditPassWordActivity target;

  /**
   * The confirm view has no field in the activity, so this reference is the only way `unbind` can
   * reach it to remove its listener.
   */
  private View confirmView;

  @UiThread
  public EditPassWordActivity_ViewBinding(EditPassWordActivity target) {
    // Without an explicit source, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPassWordActivity_ViewBinding(final EditPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the expected type.
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPassword1'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", EditText.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password_fl, "field 'mOldPassword'", FrameLayout.class);
    // Looked up only for its click, so the result is kept here and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    // Debouncing filters out repeated taps, so one quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPassWordActivity target = this.target;
    // A second `unbind` fails here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword1 = null;
    target.mEtPassword2 = null;
    target.mEtOldPassword = null;
    target.mOldPassword = null;

    // The listener is removed before the reference is dropped, so the released activity cannot be
    // called from this view.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
