/*
 * Assigns DriveView's SVGA player and description text from a root view and clears them on unbind.
 */
package com.elvovel.chatroom.chatroom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.R;

public class DriveView_ViewBinding implements Unbinder {
  private DriveView target;

  @UiThread
  public DriveView_ViewBinding(DriveView target) {
    // With no separate root, the view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public DriveView_ViewBinding(DriveView target, View source) {
    this.target = target;

    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svg_view, "field 'svgaImageView'", SVGAImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriveView target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svgaImageView = null;
    target.desc = null;
  }
}
