/*
 * Connects a RechargeActivity's layout to the activity. Each required view is found by id under
 * the source view and assigned to one of 25 activity fields. Clicks on four views (cancel, save,
 * confirm and the recharge agreement) all go to onViewClicked(View). Those four views are
 * remembered here so unbind can remove their listeners. unbind then nulls every field the
 * constructor set, and the binding is single-use: unbinding twice throws.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * These references are kept only for unbind; the confirm and agreement views have no activity
   * field and are reachable only here.
   */
  private View cancelView;

  private View agreementView;

  private View saveView;

  private View confirmView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no explicit root, the lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // A missing tv_cancel id throws with this description in the message, and a view of the wrong
    // type fails in castView, so the layout and the field types must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // Cancel and save report to the same onViewClicked, which receives the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
    target.userinfo_money = Utils.findRequiredViewAsType(source, R.id.userinfo_money, "field 'userinfo_money'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'ivBack'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.vipPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_vip, "field 'vipPayBtn'", TextView.class);
    target.vipOtherBtn = Utils.findRequiredViewAsType(source, R.id.pay_other, "field 'vipOtherBtn'", TextView.class);
    // Each payment option is bound as a pair: a LinearLayout row and an ImageView, for example
    // ll_ali_pay with iv_ali_pay. This binding attaches no click listener to either of them.
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    target.llAliPayH5 = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_h5, "field 'llAliPayH5'", LinearLayout.class);
    target.llWeChatPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'llWeChatPay'", LinearLayout.class);
    target.llWeChatH5Pay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay_h5, "field 'llWeChatH5Pay'", LinearLayout.class);
    target.llVipPay = Utils.findRequiredViewAsType(source, R.id.ll_pay_vip, "field 'llVipPay'", LinearLayout.class);
    target.llOtherPay = Utils.findRequiredViewAsType(source, R.id.ll_pay_other, "field 'llOtherPay'", LinearLayout.class);
    target.llWechatSmallPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_small_pay, "field 'llWechatSmallPay'", LinearLayout.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    target.ivAliPayH5 = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay_h5, "field 'ivAliPayH5'", ImageView.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.ivWeChatH5Pay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay_h5, "field 'ivWeChatH5Pay'", ImageView.class);
    target.ivVipPay = Utils.findRequiredViewAsType(source, R.id.iv_pay_vip, "field 'ivVipPay'", ImageView.class);
    target.ivOtherPay = Utils.findRequiredViewAsType(source, R.id.iv_pay_other, "field 'ivOtherPay'", ImageView.class);
    target.ivWeChatSmallPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_small_pay, "field 'ivWeChatSmallPay'", ImageView.class);
    // The WebView and the header frame are required too, so a layout lacking web_view or fr_header
    // fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
    // This view is bound for clicks only, which is why the description names just the method and
    // no field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_agreement, "method 'onViewClicked'");
    agreementView = view;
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
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat unbind hits the check above instead of
    // touching a released activity.
    this.target = null;

    // After unbind the activity no longer holds these views, and any code that reads these fields
    // afterwards gets null.
    target.tvCancel = null;
    target.headerTvText = null;
    target.userinfo_money = null;
    target.ivBack = null;
    target.mUserName = null;
    target.tvSave = null;
    target.mRecycler = null;
    target.vipPayBtn = null;
    target.vipOtherBtn = null;
    target.llAliPay = null;
    target.llAliPayH5 = null;
    target.llWeChatPay = null;
    target.llWeChatH5Pay = null;
    target.llVipPay = null;
    target.llOtherPay = null;
    target.llWechatSmallPay = null;
    target.ivAliPay = null;
    target.ivAliPayH5 = null;
    target.ivWechatPay = null;
    target.ivWeChatH5Pay = null;
    target.ivVipPay = null;
    target.ivOtherPay = null;
    target.ivWeChatSmallPay = null;
    target.webView = null;
    target.frHeader = null;

    // Each stored view loses its listener, which captured the activity, and then the reference
    // held here is dropped.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
