/*
 * Copies the `R.id.banner` and `R.id.buble_dot_container` views from `source` into the
 * `RoomActView` fields. ButterKnife's `findRequiredViewAsType` throws if either view is missing or
 * has the wrong type. `unbind` nulls both fields. A second `unbind` throws because `target` was
 * already cleared.
 */
package com.elvovel.chatroom.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.elvovel.chatroom.R;
import com.youth.banner.Banner;

public class RoomActView_ViewBinding implements Unbinder {
  private RoomActView target;

  @UiThread
  public RoomActView_ViewBinding(RoomActView target) {
    this(target, target);
  }

  @UiThread
  public RoomActView_ViewBinding(RoomActView target, View source) {
    this.target = target;

    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicatorInside = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buble_dot_container, "field 'indicatorInside'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicatorInside = null;
  }
}
