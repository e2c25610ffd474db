/*
 * Looks up the fragment's recycler view and refresh layout in its root view and stores them in its
 * fields, and unbind clears both references.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeHotFragment_ViewBinding implements Unbinder {
  private HomeHotFragment target;

  @UiThread
  public HomeHotFragment_ViewBinding(HomeHotFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has the wrong type, naming the quoted
    // field in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the exception above.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
