/*
 * Binds MyPropActivity's annotated views from its layout. Taps on four views, both preview
 * overlays and their two close views, go to the single onViewClicked method, which tells them
 * apart by id. Each view that gets a listener is also stored in a field here so unbind() can
 * detach it; the two close views have no field on the activity. unbind() nulls every bound field
 * and listener and throws if called twice.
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

public class MyPropActivity_ViewBinding implements Unbinder {
  private MyPropActivity target;

  /**
   * Holding these four views lets unbind() clear their listeners after the activity's own fields
   * are nulled.
   */
  private View viewScanHeadRl;

  private View viewScanSitRl;

  private View viewHeadCloseTv;

  private View viewSitCloseTv;

  @UiThread
  public MyPropActivity_ViewBinding(MyPropActivity target) {
    // Uses the decor view as the search root, so each id below must be present in the window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPropActivity_ViewBinding(final MyPropActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error thrown when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.prop_shopping_scan_head_rl, "field 'mScanHeadRL' and method 'onViewClicked'");
    target.mScanHeadRL = Utils.castView(view, R.id.prop_shopping_scan_head_rl, "field 'mScanHeadRL'", RelativeLayout.class);
    viewScanHeadRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view v is passed through so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.mScanImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_scan_img, "field 'mScanImg'", ImageView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_user_head_img, "field 'mHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.prop_shopping_scan_sit_rl, "field 'mScanSitRL' and method 'onViewClicked'");
    target.mScanSitRL = Utils.castView(view, R.id.prop_shopping_scan_sit_rl, "field 'mScanSitRL'", RelativeLayout.class);
    viewScanSitRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScanSitImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_scan_sit_img, "field 'mScanSitImg'", ImageView.class);
    target.mQuestionImg = Utils.findRequiredViewAsType(source, R.id.prop_shopping_question_img, "field 'mQuestionImg'", ImageView.class);
    // No type cast is needed because the field is declared as a plain View.
    target.mHeaderBottomLineView = Utils.findRequiredView(source, R.id.header_bottom_line_view, "field 'mHeaderBottomLineView'");
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Bound only for the click handler; the close views have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.prop_shopping_head_close_tv, "method 'onViewClicked'");
    viewHeadCloseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prop_shopping_sit_close_tv, "method 'onViewClicked'");
    viewSitCloseTv = view;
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
    MyPropActivity target = this.target;
    // target doubles as the still-bound flag; it is cleared before the fields so a repeat call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanHeadRL = null;
    target.mScanImg = null;
    target.mHeadImg = null;
    target.mScanSitRL = null;
    target.mScanSitImg = null;
    target.mQuestionImg = null;
    target.mHeaderBottomLineView = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    viewScanHeadRl.setOnClickListener(null);
    viewScanHeadRl = null;
    viewScanSitRl.setOnClickListener(null);
    viewScanSitRl = null;
    viewHeadCloseTv.setOnClickListener(null);
    viewHeadCloseTv = null;
    viewSitCloseTv.setOnClickListener(null);
    viewSitCloseTv = null;
  }
}
