/*
 * Binds WalletActivity's views into its fields and routes clicks on eight views to onViewClicked,
 * which must tell them apart by id. tv_money and tv_recharge_agreement are both a field and a
 * click target, so each is found once, cast, and kept for later listener removal. The constructor
 * sets fields and listeners together, and unbind(), allowed once, reverses both.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

/**
 * Butter Knife binding for WalletActivity: the balance, earnings and withdraw views, and the header, withdraw, recharge, exchange and bill clicks (onViewClicked).
 */
public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind call sees this and throws.
   */
  private WalletActivity target;

  /**
   * Held only so unbind can detach the click listener on each of these eight views.
   */
  private View viewHeaderBack;

  private View viewTvRechargeAgreement;

  private View viewTvMoney;

  private View viewRlWithdraw;

  private View viewRechageYingfuTv;

  private View viewCashMoneyTv;

  private View viewExchangeYingfuTv;

  private View viewTvBill;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as root, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, and then castView checks that
    // it is a TextView. A wrong class throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The same instance goes into the activity field and into viewTvMoney, so unbind clears both
    // references to one view.
    viewTvMoney = view;
    // Debounced: a tap that arrives before the re-enable posted after the previous tap has run is
    // dropped, across all debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views. Each lookup throws if the id is absent or the view is of another class,
    // and the message names the field.
    target.mEarniingTv = Utils.findRequiredViewAsType(source, R.id.earnings_tv, "field 'mEarniingTv'", TextView.class);
    target.mPaopaoTv = Utils.findRequiredViewAsType(source, R.id.paopao_total_tv, "field 'mPaopaoTv'", TextView.class);
    target.mEtCoin = Utils.findRequiredViewAsType(source, R.id.et_coin, "field 'mEtCoin'", EditText.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    target.mLlTx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'mLlTx'", LinearLayout.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mTvEarnings = Utils.findRequiredViewAsType(source, R.id.earnings, "field 'mTvEarnings'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_recharge_agreement, "field 'mTvAgreement'", TextView.class);
    viewTvRechargeAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // The remaining six views are click-only, so no typed field is set for them.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onViewClicked'");
    viewRlWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechage_yingfu_tv, "method 'onViewClicked'");
    viewRechageYingfuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_money_tv, "method 'onViewClicked'");
    viewCashMoneyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_yingfu_tv, "method 'onViewClicked'");
    viewExchangeYingfuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onViewClicked'");
    viewTvBill = view;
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
    WalletActivity target = this.target;
    // Guards against a second call, which would otherwise reach the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve activity fields so the activity no longer holds these views.
    target.tvMoney = null;
    target.mEarniingTv = null;
    target.mPaopaoTv = null;
    target.mEtCoin = null;
    target.mTvTotal = null;
    target.mTvPercentage = null;
    target.mLlTx = null;
    target.mTvExchange = null;
    target.mTvEarnings = null;
    target.mRecycler = null;
    target.mTvAgreement = null;
    target.mScrollView = null;

    // Each listener holds target, so removing it breaks the link from the view to the activity.
    // The view field is then dropped as well.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewTvRechargeAgreement.setOnClickListener(null);
    viewTvRechargeAgreement = null;
    viewTvMoney.setOnClickListener(null);
    viewTvMoney = null;
    viewRlWithdraw.setOnClickListener(null);
    viewRlWithdraw = null;
    viewRechageYingfuTv.setOnClickListener(null);
    viewRechageYingfuTv = null;
    viewCashMoneyTv.setOnClickListener(null);
    viewCashMoneyTv = null;
    viewExchangeYingfuTv.setOnClickListener(null);
    viewExchangeYingfuTv = null;
    viewTvBill.setOnClickListener(null);
    viewTvBill = null;
  }
}
