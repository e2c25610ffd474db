/*
 * Ten of the fragment's views are stored in its fields, and fourteen views get a click listener
 * that passes the clicked view to the fragment's single onViewClicked method. Four of the clicked
 * rows, invite code, magic box, wallet and vivo, are both stored and clickable; the other ten
 * clicked rows are kept only in this object's private fields so that unbind can detach them. The
 * constructor runs on the UI thread once the layout under source is inflated, and unbind may run
 * only once after it.
 */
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
 * Binds MineCenterFragment's views by id and sends clicks on its rows to onViewClicked.
 */
public class MineCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value makes a repeated unbind throw.
   */
  private MineCenterFragment target;

  /**
   * Each clicked view is kept here, whether or not the fragment has a field for it, because unbind
   * needs it to remove the listener; all fourteen are non-null after a complete constructor run.
   */
  private View viewMineCenterSettingRl;
  private View viewRlRealNameAuth;
  private View viewRlMywallet;
  private View viewRlCustomerService;
  private View viewRlMyGift;
  private View viewRlMyGradeLevel;
  private View viewRlMyPropShoppingRl;
  private View viewRlShop;
  private View viewRlVivo;
  private View viewFlEmotionPackage;
  private View viewRlDress;
  private View viewRlGiftHistory;
  private View viewRlMagicBox;
  private View viewRlInviteCode;

  @UiThread
  public MineCenterFragment_ViewBinding(final MineCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable row in turn, so every block must copy it to its own private field
    // before the next lookup overwrites it.
    View view;
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.settting_update_tv, "field 'tvUpdate'", TextView.class);
    target.mFingerImg = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_img, "field 'mFingerImg'", ImageView.class);
    target.mFingerTv = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_tv, "field 'mFingerTv'", TextView.class);
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
    target.rl_my_level_tv = Utils.findRequiredViewAsType(source, R.id.rl_my_level_tv, "field 'rl_my_level_tv'", TextView.class);
    // The description names both the field and the method, so a missing id produces an
    // IllegalStateException that mentions both.
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'mMyInviteCodeRL' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws if it is another class,
    // before any listener is attached.
    target.mMyInviteCodeRL = Utils.castView(view, R.id.rl_invite_code, "field 'mMyInviteCodeRL'", RelativeLayout.class);
    viewRlInviteCode = view;
    // The debouncing listener drops clicks that arrive, on any debounced view, before the main
    // thread runs the re-enable it posts after the first click, so rapid double taps reach the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen rows call the same method with the clicked view, so onViewClicked must tell
        // rows apart by the view's id; a new row needs a matching case there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_magic_box, "field 'mMyMagicBoxRL' and method 'onViewClicked'");
    target.mMyMagicBoxRL = Utils.castView(view, R.id.rl_magic_box, "field 'mMyMagicBoxRL'", RelativeLayout.class);
    viewRlMagicBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mywallet, "field 'rlMywallet' and method 'onViewClicked'");
    target.rlMywallet = Utils.castView(view, R.id.rl_mywallet, "field 'rlMywallet'", RelativeLayout.class);
    viewRlMywallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vivo, "field 'rlVivo' and method 'onViewClicked'");
    target.rlVivo = Utils.castView(view, R.id.rl_vivo, "field 'rlVivo'", RelativeLayout.class);
    viewRlVivo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up for display only; no listener is attached to it.
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'userMoney'", TextView.class);
    // Only a method binding: the fragment gets no field for this row, and only this object's
    // private field keeps the view.
    view = Utils.findRequiredView(source, R.id.mine_center_setting_rl, "method 'onViewClicked'");
    viewMineCenterSettingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name_auth, "method 'onViewClicked'");
    viewRlRealNameAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "method 'onViewClicked'");
    viewRlCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_gift, "method 'onViewClicked'");
    viewRlMyGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_grade_level, "method 'onViewClicked'");
    viewRlMyGradeLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_prop_shopping_rl, "method 'onViewClicked'");
    viewRlMyPropShoppingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    viewRlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_emotion_package, "method 'onViewClicked'");
    viewFlEmotionPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dress, "method 'onViewClicked'");
    viewRlDress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gift_history, "method 'onViewClicked'");
    viewRlGiftHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCenterFragment target = this.target;
    // Throwing here also keeps a second call away from the view fields below, which would be null
    // by then and fail on setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten fields the constructor set on the fragment are cleared; the ten listener-only
    // rows never had fragment fields.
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

    // Each anonymous listener captures target, so leaving it set would keep the fragment reachable
    // from views that outlive it; every one of the fourteen is detached, then the reference itself
    // is dropped.
    viewMineCenterSettingRl.setOnClickListener(null);
    viewMineCenterSettingRl = null;
    viewRlRealNameAuth.setOnClickListener(null);
    viewRlRealNameAuth = null;
    viewRlMywallet.setOnClickListener(null);
    viewRlMywallet = null;
    viewRlCustomerService.setOnClickListener(null);
    viewRlCustomerService = null;
    viewRlMyGift.setOnClickListener(null);
    viewRlMyGift = null;
    viewRlMyGradeLevel.setOnClickListener(null);
    viewRlMyGradeLevel = null;
    viewRlMyPropShoppingRl.setOnClickListener(null);
    viewRlMyPropShoppingRl = null;
    viewRlShop.setOnClickListener(null);
    viewRlShop = null;
    viewRlVivo.setOnClickListener(null);
    viewRlVivo = null;
    viewFlEmotionPackage.setOnClickListener(null);
    viewFlEmotionPackage = null;
    viewRlDress.setOnClickListener(null);
    viewRlDress = null;
    viewRlGiftHistory.setOnClickListener(null);
    viewRlGiftHistory = null;
    viewRlMagicBox.setOnClickListener(null);
    viewRlMagicBox = null;
    viewRlInviteCode.setOnClickListener(null);
    viewRlInviteCode = null;
  }
}
