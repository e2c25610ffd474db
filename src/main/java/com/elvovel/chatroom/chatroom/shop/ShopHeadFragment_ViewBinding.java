/*
 * Connects ShopHeadFragment's recyclerview and refreshLayout fields to views in the given layout
 * by id, and clears them on unbind. Lookup fails if either view is missing or has the wrong type.
 * unbind nulls both fields and its own target, so a second call throws IllegalStateException.
 */
package com.elvovel.chatroom.chatroom.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopHeadFragment_ViewBinding implements Unbinder {
  private ShopHeadFragment target;

  @UiThread
  public ShopHeadFragment_ViewBinding(ShopHeadFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHeadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
