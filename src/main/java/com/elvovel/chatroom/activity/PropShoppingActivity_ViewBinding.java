/*
 * Wires a PropShoppingActivity's layout into the activity. The constructor looks up each required
 * view by id and stores eight of them in the activity's fields. Clicks on five views are routed to
 * the activity's single onViewClicked(View) handler, which gets the clicked view as its argument.
 * Those five clickable views are also kept here so unbind can detach their listeners later. Build
 * the binding once after the layout is set, then call unbind exactly once, because a second call
 * throws.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PropShoppingActivity_ViewBinding implements Unbinder {
  private PropShoppingActivity target;

  /**
   * These clickable views are held only so unbind can clear their listeners; the close and
   * question views have no field on the activity at all.
   */
  private View scanHeadView;

  private View scanSitView;

  private View headCloseView;

  private View sitCloseView;

  private View questionView;

  @UiThread
  public PropShoppingActivity_ViewBinding(PropShoppingActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropShoppingActivity_ViewBinding(final PropShoppingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent, and castView throws if the view is not a RelativeLayout, so a layout change fails
    // here at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.prop_shopping_scan_head_rl, "field 'mScanHeadRL' and method 'onViewClicked'");
    target.mScanHeadRL = Utils.castView(view, R.id.prop_shopping_scan_head_rl, "field 'mScanHeadRL'", RelativeLayout.class);
    scanHeadView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScanImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_scan_img, "field 'mScanImg'", ImageView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_user_head_img, "field 'mHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.prop_shopping_scan_sit_rl, "field 'mScanSitRL' and method 'onViewClicked'");
    target.mScanSitRL = Utils.castView(view, R.id.prop_shopping_scan_sit_rl, "field 'mScanSitRL'", RelativeLayout.class);
    scanSitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScanSitImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_scan_sit_img, "field 'mScanSitImg'", ImageView.class);
    target.mHeaderBottomLineView = Utils.findRequiredView(source, R.id.header_bottom_line_view, "field 'mHeaderBottomLineView'");
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // This view is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.prop_shopping_head_close_tv, "method 'onViewClicked'");
    headCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prop_shopping_sit_close_tv, "method 'onViewClicked'");
    sitCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prop_shopping_question_img, "method 'onViewClicked'");
    questionView = view;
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
    PropShoppingActivity target = this.target;
    // Clearing target first makes any repeat call fail at this check instead of nulling the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanHeadRL = null;
    target.mScanImg = null;
    target.mHeadImg = null;
    target.mScanSitRL = null;
    target.mScanSitImg = null;
    target.mHeaderBottomLineView = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Each anonymous listener holds the activity, so removing them keeps a view that outlives the
    // binding from keeping the activity reachable.
    scanHeadView.setOnClickListener(null);
    scanHeadView = null;
    scanSitView.setOnClickListener(null);
    scanSitView = null;
    headCloseView.setOnClickListener(null);
    headCloseView = null;
    sitCloseView.setOnClickListener(null);
    sitCloseView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
