/*
 * Connects RewardDialogFragment to its inflated layout: it looks up and casts seven view fields,
 * and five views send their clicks to the single onViewClicked(View) method. Each clickable view
 * is also kept in this binding's own field, so unbind can detach its listener after the fragment's
 * fields are nulled.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDialogFragment_ViewBinding implements Unbinder {
  private RewardDialogFragment target;

  private View viewTvMoney;

  private View viewTvExplain;

  private View viewIvClose;

  private View viewTvReward;

  private View viewTvRewardList;

  @UiThread
  public RewardDialogFragment_ViewBinding(final RewardDialogFragment target, View source) {
    this.target = target;

    // One local is reused for each click target in turn: the view is found, cast into its fragment
    // field if it has one, stored, and given a debouncing listener that passes the view so
    // onViewClicked can switch on its id.
    View view;
    // findRequiredViewAsType throws when an id is absent or has the wrong type, so the layout and
    // these fields must stay in step.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'onViewClicked'");
    target.mTvMoney = Utils.castView(view, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    viewTvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain' and method 'onViewClicked'");
    target.mTvExplain = Utils.castView(view, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    viewTvExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", CircleImageView.class);
    target.mIc2 = Utils.findRequiredViewAsType(source, R.id.ic_2, "field 'mIc2'", CircleImageView.class);
    target.mIc1 = Utils.findRequiredViewAsType(source, R.id.ic_1, "field 'mIc1'", CircleImageView.class);
    // iv_close, tv_reward and tv_reward_list have no field in the fragment, so they are found
    // without a cast and only get a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onViewClicked'");
    viewTvReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_list, "method 'onViewClicked'");
    viewTvRewardList = view;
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
    RewardDialogFragment target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvMoney = null;
    target.mTvExplain = null;
    target.mTvNum = null;
    target.mIv3 = null;
    target.mIc2 = null;
    target.mIc1 = null;

    // Removing each listener drops the anonymous class's reference to the fragment, and nulling
    // the stored views then releases them.
    viewTvMoney.setOnClickListener(null);
    viewTvMoney = null;
    viewTvExplain.setOnClickListener(null);
    viewTvExplain = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvReward.setOnClickListener(null);
    viewTvReward = null;
    viewTvRewardList.setOnClickListener(null);
    viewTvRewardList = null;
  }
}
