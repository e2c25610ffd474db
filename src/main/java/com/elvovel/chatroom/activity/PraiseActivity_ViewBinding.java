/*
 * Connects PraiseActivity's three view fields to the views found by id, and disconnects them
 * again. The one-argument constructor searches the activity's window decor view, and each lookup
 * fails if its view is missing or has another type. unbind nulls those fields and the stored
 * target.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraiseActivity_ViewBinding implements Unbinder {
  private PraiseActivity mTarget;

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target, View source) {
    this.mTarget = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseActivity target = this.mTarget;
    // mTarget is cleared just below, so this check makes every unbind call after the first one
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mRecycler = null;
    target.mSmartRefreshLayout = null;
    target.mFrameLayout = null;
  }
}
