/*
 * Connects HomeRoomListFragment's fields to views found by resource id in the source view, and
 * sends clicks on three views to its onViewClicked. The View fields keep the clicked views so that
 * unbind can remove their listeners after setting the fragment's fields to null. After unbind has
 * run once, a second call throws IllegalStateException.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.NoScrollViewPager;
import com.elvovel.chatroom.widget.cbarrage.CBarrageView;
import com.elvovel.chatroom.widget.view.DisInterceptNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeRoomListFragment_ViewBinding implements Unbinder {
  private HomeRoomListFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners. rl_search and
   * iv_gold_cup have no matching field in the fragment.
   */
  private View viewHotRecommendRl;

  private View viewRlSearch;

  private View viewIvGoldCup;

  @UiThread
  public HomeRoomListFragment_ViewBinding(final HomeRoomListFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.anchorAvatorIv = Utils.findRequiredViewAsType(source, R.id.anchor_avator_iv, "field 'anchorAvatorIv'", CircleImageView.class);
    target.anchorNickTv = Utils.findRequiredViewAsType(source, R.id.anchor_nick_tv, "field 'anchorNickTv'", TextView.class);
    target.anchorInfoTv = Utils.findRequiredViewAsType(source, R.id.anchor_info_tv, "field 'anchorInfoTv'", TextView.class);
    target.leftFr = Utils.findRequiredViewAsType(source, R.id.left_fr, "field 'leftFr'", FrameLayout.class);
    target.barrageview = Utils.findRequiredViewAsType(source, R.id.barrageview, "field 'barrageview'", CBarrageView.class);
    target.hotRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hotRecyclerview'", RecyclerView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ucTabLayout = Utils.findRequiredViewAsType(source, R.id.uc_tablayout, "field 'ucTabLayout'", MagicIndicator.class);
    // hot_recommend_rl is looked up once with findRequiredView and then cast. That one view serves
    // both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.hot_recommend_rl, "field 'hotRecommendRl' and method 'onViewClicked'");
    target.hotRecommendRl = Utils.castView(view, R.id.hot_recommend_rl, "field 'hotRecommendRl'", RelativeLayout.class);
    viewHotRecommendRl = view;
    // All three click sources use ButterKnife's DebouncingOnClickListener, which drops a click
    // that arrives too soon after the one before it. Each passes the clicked view to
    // onViewClicked, which can tell the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", DisInterceptNestedScrollView.class);
    target.ucViewpager = Utils.findRequiredViewAsType(source, R.id.uc_viewpager, "field 'ucViewpager'", NoScrollViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This view is looked up only for its click handler. The description string names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gold_cup, "method 'onViewClicked'");
    viewIvGoldCup = view;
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
    HomeRoomListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before anything else, so a repeated unbind throws instead of clearing
    // twice.
    this.target = null;

    target.banner = null;
    target.anchorAvatorIv = null;
    target.anchorNickTv = null;
    target.anchorInfoTv = null;
    target.leftFr = null;
    target.barrageview = null;
    target.hotRecyclerview = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.ucTabLayout = null;
    target.hotRecommendRl = null;
    target.scroll = null;
    target.ucViewpager = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from holding a reference to the fragment through
    // the anonymous click handlers.
    viewHotRecommendRl.setOnClickListener(null);
    viewHotRecommendRl = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewIvGoldCup.setOnClickListener(null);
    viewIvGoldCup = null;
  }
}
