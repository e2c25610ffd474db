/*
 * Connects NewPersonageItemFragment's list, refresh layout and container fields to views in the
 * inflated layout through ButterKnife, and clears them again on unbind. findRequiredViewAsType
 * throws if an id is missing or the view has a different type.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPersonageItemFragment_ViewBinding implements Unbinder {
  private NewPersonageItemFragment target;

  @UiThread
  public NewPersonageItemFragment_ViewBinding(NewPersonageItemFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonageItemFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.swipeRefreshLayout = null;
    target.fy = null;
  }
}
