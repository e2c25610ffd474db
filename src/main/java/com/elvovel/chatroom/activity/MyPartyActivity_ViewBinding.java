/*
 * Binds MyPartyActivity's views from its layout and routes taps on the back image to onGoBack().
 * unbind() later nulls those fields and detaches the listener, and may run only once per binding
 * instance.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPartyActivity_ViewBinding implements Unbinder {
  private MyPartyActivity target;

  /**
   * Kept only so unbind() can remove the click listener installed on the back view.
   */
  private View viewBackIv;

  @UiThread
  public MyPartyActivity_ViewBinding(MyPartyActivity target) {
    // Without an explicit root, lookups search the whole window decor view, so the activity's
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPartyActivity_ViewBinding(final MyPartyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the backIv field and the click handler; a missing id throws rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onGoBack'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoBack();
      }
    });
    target.mLightIv = Utils.findRequiredViewAsType(source, R.id.light_hao_iv, "field 'mLightIv'", ImageView.class);
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleCenterTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPartyActivity target = this.target;
    // A second unbind() fails here, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.backIv = null;
    target.mLightIv = null;
    target.titleCenterTv = null;
    target.smartRefreshLayout = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
