/*
 * Looks up FollowFansListFragment's list, refresh layout and container by id in the inflated
 * layout and stores them in its fields. None of them gets a listener. unbind nulls the fields and
 * throws if the bindings were already cleared.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFansListFragment_ViewBinding implements Unbinder {
  private FollowFansListFragment target;

  @UiThread
  public FollowFansListFragment_ViewBinding(FollowFansListFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The fragment wraps ly in a StateView in initData. A layout without this id makes the lookup
    // throw here instead.
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFansListFragment target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.smartRefreshLayout = null;
    target.ly = null;
  }
}
