/*
 * Butter Knife binding for EggWebDialog: the constructor finds the required web_view in the
 * inflated layout and stores it in the dialog's webView field, and unbind clears that field.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class EggWebDialog_ViewBinding implements Unbinder {
  private EggWebDialog target;

  @UiThread
  public EggWebDialog_ViewBinding(EggWebDialog target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggWebDialog target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
