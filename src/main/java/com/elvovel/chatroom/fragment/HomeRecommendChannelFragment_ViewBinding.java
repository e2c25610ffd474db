/*
 * Connects the three views of HomeRecommendChannelFragment to its fields by resource id when
 * constructed, and sets those fields back to null in unbind.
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

public class HomeRecommendChannelFragment_ViewBinding implements Unbinder {
  private HomeRecommendChannelFragment target;

  @UiThread
  public HomeRecommendChannelFragment_ViewBinding(HomeRecommendChannelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The message
    // names the field.
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top_view, "field 'rvTop'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom_view, "field 'rvBottom'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendChannelFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // failing partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTop = null;
    target.rvBottom = null;
    target.refreshLayout = null;
  }
}
