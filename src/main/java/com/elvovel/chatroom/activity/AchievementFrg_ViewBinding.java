/*
 * Looks up AchievementFrg's four views inside a given root view and stores them in the fragment's
 * fields, then clears them again on unbind.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class AchievementFrg_ViewBinding implements Unbinder {
  private AchievementFrg target;

  @UiThread
  public AchievementFrg_ViewBinding(AchievementFrg target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.lyTitleft = Utils.findRequiredViewAsType(source, R.id.ly_titleft, "field 'lyTitleft'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementFrg target = this.target;
    // A second unbind throws, so this must run exactly once. The stored target is dropped before
    // the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.lyTitleft = null;
    target.tvMsg = null;
    target.rvTaskList = null;
  }
}
