/*
 * Binds UnionHomePageActivity's @BindView fields and its two @OnClick handlers to views found
 * under a source view, and undoes that in unbind. The constructor looks each id up with
 * ButterKnife's required lookups, keeps the two clickable views so their listeners can be removed
 * later, and routes both clicks to onViewClicked. After unbind the activity's view fields are null
 * and must not be touched again.
 */
package com.elvovel.chatroom.union.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UnionHomePageActivity_ViewBinding implements Unbinder {
  private UnionHomePageActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; viewLookInfo below serves the same
   * purpose.
   */
  private View viewApply;

  private View viewLookInfo;

  @UiThread
  public UnionHomePageActivity_ViewBinding(UnionHomePageActivity target) {
    // Without an explicit source, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionHomePageActivity_ViewBinding(final UnionHomePageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvWeekRank = Utils.findRequiredViewAsType(source, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // One lookup serves both the tvApply field and the click handler, hence the combined
    // description used in lookup error messages.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    viewApply = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, on top of the
    // RapidTapGuard check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_look_info, "field 'ivLookInfo' and method 'onViewClicked'");
    target.ivLookInfo = Utils.castView(view, R.id.iv_look_info, "field 'ivLookInfo'", ImageView.class);
    viewLookInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'tvHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionHomePageActivity target = this.target;
    // A second unbind fails with an exception instead of silently clearing the fields again.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvLast = null;
    target.tvWeekRank = null;
    target.tvId = null;
    target.tvMember = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.ivHead = null;
    target.tvApply = null;
    target.ivLookInfo = null;
    target.ivFirst = null;
    target.tvHeadTitle = null;

    // Listeners are removed so the views stop referencing the activity through their click
    // callbacks.
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewLookInfo.setOnClickListener(null);
    viewLookInfo = null;
  }
}
