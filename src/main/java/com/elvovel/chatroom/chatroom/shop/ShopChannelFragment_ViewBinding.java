/*
 * Binds ShopChannelFragment's RecyclerView, SmartRefreshLayout and SVGAImageView by id within the
 * given root view. unbind nulls all three and throws if it is called a second time.
 */
package com.elvovel.chatroom.chatroom.shop;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopChannelFragment_ViewBinding implements Unbinder {
  private ShopChannelFragment target;

  @UiThread
  public ShopChannelFragment_ViewBinding(ShopChannelFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has the wrong type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaFullScreen, "field 'svgaImageView'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's null checks on refreshLayout in network callbacks are what keep
    // a late response from touching these views.
    target.recyclerview = null;
    target.refreshLayout = null;
    target.svgaImageView = null;
  }
}
