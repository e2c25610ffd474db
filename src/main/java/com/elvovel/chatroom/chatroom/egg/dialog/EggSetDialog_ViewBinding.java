/*
 * Binds the dialog's single CustomToggleButton by id and clears it on unbind, throwing on a
 * missing view or a second unbind.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.view.CustomToggleButton;

public class EggSetDialog_ViewBinding implements Unbinder {
  private EggSetDialog target;

  @UiThread
  public EggSetDialog_ViewBinding(EggSetDialog target, View source) {
    this.target = target;

    // The found view must be a CustomToggleButton, or the typed lookup throws.
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggleButton'", CustomToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggSetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleButton = null;
  }
}
