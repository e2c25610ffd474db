/*
 * Binds the iv_circle ImageView from source into FloatWindowCheckDialog's mIvCircle field,
 * throwing if the view is missing or not an ImageView. unbind clears that field and may be called
 * only once.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class FloatWindowCheckDialog_ViewBinding implements Unbinder {
  private FloatWindowCheckDialog target;

  @UiThread
  public FloatWindowCheckDialog_ViewBinding(FloatWindowCheckDialog target, View source) {
    this.target = target;

    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatWindowCheckDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.mIvCircle = null;
  }
}
