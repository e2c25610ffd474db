/*
 * Wires the ll_craps view in the dialog's layout to GameDialog.onViewClicked, and undoes that
 * wiring on unbind.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class GameDialog_ViewBinding implements Unbinder {
  private GameDialog target;

  private View crapsView;

  @UiThread
  public GameDialog_ViewBinding(final GameDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_craps, "method 'onViewClicked'");
    crapsView = view;
    // The debouncing listener drops a repeat tap that comes in quick succession, so the callback
    // fires once per tap.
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
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    crapsView.setOnClickListener(null);
    crapsView = null;
  }
}
