/*
 * Connects the layout views to PersonalCenterFragment. The constructor looks up each view by id,
 * stores typed references in the fragment's fields and routes clicks on sixteen views to
 * onViewClicked. Seven clickable views also fill fragment fields, five fill fields without a click
 * listener, and nine only get a listener. The clickable views are also kept here so that unbind
 * can later detach their listeners and clear the fragment's fields; unbind can run only once.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private PersonalCenterFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners set below. They hold the
   * same clickable views the fragment stores, plus nine that the fragment never keeps.
   */
  private View viewIvSwitch;

  private View viewRlMywallet;

  private View viewRlVivo;

  private View viewRlPassword;

  private View viewRlMagicBox;

  private View viewRlInviteCode;

  private View viewRlBindPhone;

  private View viewRlSkin;

  private View viewRlUseWay;

  private View viewFlEmotionPackage;

  private View viewRlDelay;

  private View viewRlFeedBack;

  private View viewRlNewTask;

  private View viewRlAbout;

  private View viewRlMyGift;

  private View viewRlMyGradeLevel;

  /**
   * Every lookup uses the required form, so a missing id makes construction fail with the given
   * description instead of leaving a null field. Each description names the field or method that
   * needed the view.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
    // castView checks the found view against ImageView, so switching the layout to another widget
    // type fails here rather than later in the fragment.
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    viewIvSwitch = view;
    // Each listener is a DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling doClick. Every one forwards the clicked view to the single onViewClicked switch,
    // which tells rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only changed by the fragment, never clicked, so they are bound without a
    // listener; mTvPassWord below is bound the same way.
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
    target.mTvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'mTvPermission'", TextView.class);
    target.mFingerImg = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_img, "field 'mFingerImg'", ImageView.class);
    target.mFingerTv = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_tv, "field 'mFingerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mywallet, "field 'rlMywallet' and method 'onViewClicked'");
    target.rlMywallet = Utils.castView(view, R.id.rl_mywallet, "field 'rlMywallet'", RelativeLayout.class);
    viewRlMywallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vivo, "field 'rlVivo' and method 'onViewClicked'");
    target.rlVivo = Utils.castView(view, R.id.rl_vivo, "field 'rlVivo'", RelativeLayout.class);
    viewRlVivo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "field 'mRlPassWord' and method 'onViewClicked'");
    target.mRlPassWord = Utils.castView(view, R.id.rl_password, "field 'mRlPassWord'", RelativeLayout.class);
    viewRlPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPassWord = Utils.findRequiredViewAsType(source, R.id.tv_pass_word, "field 'mTvPassWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_magic_box, "field 'mMyMagicBoxRL' and method 'onViewClicked'");
    target.mMyMagicBoxRL = Utils.castView(view, R.id.rl_magic_box, "field 'mMyMagicBoxRL'", RelativeLayout.class);
    viewRlMagicBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'mMyInviteCodeRL' and method 'onViewClicked'");
    target.mMyInviteCodeRL = Utils.castView(view, R.id.rl_invite_code, "field 'mMyInviteCodeRL'", RelativeLayout.class);
    viewRlInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mBindPhoneRl' and method 'onViewClicked'");
    target.mBindPhoneRl = Utils.castView(view, R.id.rl_bind_phone, "field 'mBindPhoneRl'", RelativeLayout.class);
    viewRlBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the views have no field in the fragment. They are looked up only to attach the
    // click route, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_skin, "method 'onViewClicked'");
    viewRlSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_way, "method 'onViewClicked'");
    viewRlUseWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_emotion_package, "method 'onViewClicked'");
    viewFlEmotionPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delay, "method 'onViewClicked'");
    viewRlDelay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
    viewRlFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_task, "method 'onViewClicked'");
    viewRlNewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_gift, "method 'onViewClicked'");
    viewRlMyGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_grade_level, "method 'onViewClicked'");
    viewRlMyGradeLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once: a second call finds target null and throws. It first nulls the
   * fragment's view fields, then removes each listener, then drops its own view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call throw, while the rest of
    // this method keeps working through the local copy.
    this.target = null;

    target.mIvSwitch = null;
    target.mTvDelayTime = null;
    target.mTvPermission = null;
    target.mFingerImg = null;
    target.mFingerTv = null;
    target.rlMywallet = null;
    target.rlVivo = null;
    target.mRlPassWord = null;
    target.mTvPassWord = null;
    target.mMyMagicBoxRL = null;
    target.mMyInviteCodeRL = null;
    target.mBindPhoneRl = null;

    // The anonymous listeners capture the fragment, so setting them to null stops these views from
    // holding on to it.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewRlMywallet.setOnClickListener(null);
    viewRlMywallet = null;
    viewRlVivo.setOnClickListener(null);
    viewRlVivo = null;
    viewRlPassword.setOnClickListener(null);
    viewRlPassword = null;
    viewRlMagicBox.setOnClickListener(null);
    viewRlMagicBox = null;
    viewRlInviteCode.setOnClickListener(null);
    viewRlInviteCode = null;
    viewRlBindPhone.setOnClickListener(null);
    viewRlBindPhone = null;
    viewRlSkin.setOnClickListener(null);
    viewRlSkin = null;
    viewRlUseWay.setOnClickListener(null);
    viewRlUseWay = null;
    viewFlEmotionPackage.setOnClickListener(null);
    viewFlEmotionPackage = null;
    viewRlDelay.setOnClickListener(null);
    viewRlDelay = null;
    viewRlFeedBack.setOnClickListener(null);
    viewRlFeedBack = null;
    viewRlNewTask.setOnClickListener(null);
    viewRlNewTask = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlMyGift.setOnClickListener(null);
    viewRlMyGift = null;
    viewRlMyGradeLevel.setOnClickListener(null);
    viewRlMyGradeLevel = null;
  }
}
