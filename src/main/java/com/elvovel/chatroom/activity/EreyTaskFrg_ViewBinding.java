/*
 * Binds the daily-task fragment's text, progress, image and list fields to views found under the
 * given root, and nulls them all on unbind.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class EreyTaskFrg_ViewBinding implements Unbinder {
  private EreyTaskFrg target;

  /**
   * This binding takes a root view explicitly, since a fragment's views live under the view it
   * inflated rather than under a window.
   */
  @UiThread
  public EreyTaskFrg_ViewBinding(EreyTaskFrg target, View source) {
    this.target = target;

    target.tx1 = Utils.findRequiredViewAsType(source, R.id.tx1, "field 'tx1'", TextView.class);
    target.tx2 = Utils.findRequiredViewAsType(source, R.id.tx2, "field 'tx2'", TextView.class);
    target.progesss = Utils.findRequiredViewAsType(source, R.id.progesss, "field 'progesss'", ProgressBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivRig = Utils.findRequiredViewAsType(source, R.id.iv_rig, "field 'ivRig'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EreyTaskFrg target = this.target;
    // Guards against a second unbind; the target reference is dropped first so later calls fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx1 = null;
    target.tx2 = null;
    target.progesss = null;
    target.tvCount = null;
    target.rvTaskList = null;
    target.ivTop = null;
    target.ivRig = null;
  }
}
