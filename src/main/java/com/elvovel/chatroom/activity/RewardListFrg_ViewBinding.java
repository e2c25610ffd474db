/*
 * Binds the eight view fields of a RewardListFrg to views found by id under a given root, and
 * clears them again on unbind. The constructor must run after the layout holding those ids exists,
 * and unbind may run only once per binding, because the target reference it nulls also serves as
 * the already-cleared check.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardListFrg_ViewBinding implements Unbinder {
  private RewardListFrg target;

  @UiThread
  public RewardListFrg_ViewBinding(RewardListFrg target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so a layout that drops one of these ids fails here rather than later.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.icUserpic = Utils.findRequiredViewAsType(source, R.id.ic_userpic, "field 'icUserpic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.rlWsb = Utils.findRequiredViewAsType(source, R.id.rl_wsb, "field 'rlWsb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ly = null;
    target.ivFlag = null;
    target.icUserpic = null;
    target.tvName = null;
    target.tvMoney = null;
    target.ivImg = null;
    target.rlWsb = null;
  }
}
