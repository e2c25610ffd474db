package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

/**
 * Binds MineCenterFragment's view fields and click handlers from the inflated layout; unbind
 * clears them. The clicks go to the ids that onViewClicked handles (its @OnClick list holds bare
 * numbers).
 */
public class MineCenterFragment_ViewBinding implements Unbinder {
  private MineCenterFragment target;

  private View view_mine_center_setting_rl;
  private View view_rl_real_name_auth;
  private View view_rl_mywallet;
  private View view_rl_customer_service;
  private View view_rl_my_gift;
  private View view_rl_my_grade_level;
  private View view_rl_my_prop_shopping_rl;
  private View view_rl_shop;
  private View view_rl_vivo;
  private View view_fl_emotion_package;
  private View view_rl_dress;
  private View view_rl_gift_history;
  private View view_rl_magic_box;
  private View view_rl_invite_code;

  @UiThread
  public MineCenterFragment_ViewBinding(final MineCenterFragment target, View source) {
    this.target = target;

    View view;
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.settting_update_tv, "field 'tvUpdate'", TextView.class);
    target.mFingerImg = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_img, "field 'mFingerImg'", ImageView.class);
    target.mFingerTv = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_tv, "field 'mFingerTv'", TextView.class);
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
    target.rl_my_level_tv = Utils.findRequiredViewAsType(source, R.id.rl_my_level_tv, "field 'rl_my_level_tv'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'userMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_center_setting_rl, "method 'onViewClicked'");
    view_mine_center_setting_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name_auth, "method 'onViewClicked'");
    view_rl_real_name_auth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mywallet, "field 'rlMywallet' and method 'onViewClicked'");
    target.rlMywallet = Utils.castView(view, R.id.rl_mywallet, "field 'rlMywallet'", RelativeLayout.class);
    view_rl_mywallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "method 'onViewClicked'");
    view_rl_customer_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_gift, "method 'onViewClicked'");
    view_rl_my_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_grade_level, "method 'onViewClicked'");
    view_rl_my_grade_level = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_prop_shopping_rl, "method 'onViewClicked'");
    view_rl_my_prop_shopping_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    view_rl_shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vivo, "field 'rlVivo' and method 'onViewClicked'");
    target.rlVivo = Utils.castView(view, R.id.rl_vivo, "field 'rlVivo'", RelativeLayout.class);
    view_rl_vivo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_emotion_package, "method 'onViewClicked'");
    view_fl_emotion_package = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dress, "method 'onViewClicked'");
    view_rl_dress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gift_history, "method 'onViewClicked'");
    view_rl_gift_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_magic_box, "field 'mMyMagicBoxRL' and method 'onViewClicked'");
    target.mMyMagicBoxRL = Utils.castView(view, R.id.rl_magic_box, "field 'mMyMagicBoxRL'", RelativeLayout.class);
    view_rl_magic_box = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'mMyInviteCodeRL' and method 'onViewClicked'");
    target.mMyInviteCodeRL = Utils.castView(view, R.id.rl_invite_code, "field 'mMyInviteCodeRL'", RelativeLayout.class);
    view_rl_invite_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdate = null;
    target.mFingerImg = null;
    target.mFingerTv = null;
    target.mTvDelayTime = null;
    target.rl_my_level_tv = null;
    target.mMyInviteCodeRL = null;
    target.mMyMagicBoxRL = null;
    target.rlMywallet = null;
    target.rlVivo = null;
    target.userMoney = null;

    view_mine_center_setting_rl.setOnClickListener(null);
    view_mine_center_setting_rl = null;
    view_rl_real_name_auth.setOnClickListener(null);
    view_rl_real_name_auth = null;
    view_rl_mywallet.setOnClickListener(null);
    view_rl_mywallet = null;
    view_rl_customer_service.setOnClickListener(null);
    view_rl_customer_service = null;
    view_rl_my_gift.setOnClickListener(null);
    view_rl_my_gift = null;
    view_rl_my_grade_level.setOnClickListener(null);
    view_rl_my_grade_level = null;
    view_rl_my_prop_shopping_rl.setOnClickListener(null);
    view_rl_my_prop_shopping_rl = null;
    view_rl_shop.setOnClickListener(null);
    view_rl_shop = null;
    view_rl_vivo.setOnClickListener(null);
    view_rl_vivo = null;
    view_fl_emotion_package.setOnClickListener(null);
    view_fl_emotion_package = null;
    view_rl_dress.setOnClickListener(null);
    view_rl_dress = null;
    view_rl_gift_history.setOnClickListener(null);
    view_rl_gift_history = null;
    view_rl_magic_box.setOnClickListener(null);
    view_rl_magic_box = null;
    view_rl_invite_code.setOnClickListener(null);
    view_rl_invite_code = null;
  }
}
