/*
 * Binds HomeUnionFragment to its inflated layout: the constructor looks up the indicator, pager,
 * home header layout and union search icon and writes them into the fragment's fields. It then
 * attaches debouncing click listeners to the union search, room search and gold cup views, all
 * calling onViewClicked. The three clickable views are kept so that unbind can detach their
 * listeners and clear the fragment's fields; unbind may run only once.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeUnionFragment_ViewBinding implements Unbinder {
  private HomeUnionFragment target;

  private View unionSearchView;
  private View searchView;
  private View goldCupView;

  @UiThread
  public HomeUnionFragment_ViewBinding(final HomeUnionFragment target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.llHomeLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_layout, "field 'llHomeLayout'", LinearLayout.class);
    // The union search icon is both a bound field and a click target, so one lookup serves both
    // and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_union_search, "field 'ivUnionSearch' and method 'onViewClicked'");
    target.ivUnionSearch = Utils.castView(view, R.id.iv_union_search, "field 'ivUnionSearch'", ImageView.class);
    unionSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gold_cup, "method 'onViewClicked'");
    goldCupView = view;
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
    HomeUnionFragment target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.llHomeLayout = null;
    target.ivUnionSearch = null;

    // Removing each listener drops the reference to the fragment that the anonymous listener
    // holds.
    unionSearchView.setOnClickListener(null);
    unionSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    goldCupView.setOnClickListener(null);
    goldCupView = null;
  }
}
