/*
 * Binds the RecyclerView of StrageFragment by id from the root view and clears it again in unbind.
 * unbind throws IllegalStateException if the bindings were already cleared, so it must be called
 * only once.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class StrageFragment_ViewBinding implements Unbinder {
  private StrageFragment target;

  @UiThread
  public StrageFragment_ViewBinding(StrageFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
