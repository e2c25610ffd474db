/*
 * Assigns GameActView's banner and dot container from a root view and nulls them on unbind.
 */
package com.elvovel.chatroom.chatroom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.youth.banner.Banner;

public class GameActView_ViewBinding implements Unbinder {
  private GameActView target;

  @UiThread
  public GameActView_ViewBinding(GameActView target) {
    // With no separate root, lookups run over the view's own children.
    this(target, target);
  }

  @UiThread
  public GameActView_ViewBinding(GameActView target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicatorInside = Utils.findRequiredViewAsType(source, R.id.buble_dot_container, "field 'indicatorInside'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActView target = this.target;
    // A second unbind throws because the stored target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicatorInside = null;
  }
}
