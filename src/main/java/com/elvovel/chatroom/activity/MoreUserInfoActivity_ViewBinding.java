/*
 * Connects MoreUserInfoActivity's five view fields and its click handler to the layout, and
 * releases them in unbind. The report and block rows get listeners that forward to onViewClicked
 * and are kept in fields so unbind can detach them; the avatar, name and switch are only looked
 * up. A second unbind throws because the target is already null.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.view.CustomToggleButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreUserInfoActivity_ViewBinding implements Unbinder {
  private MoreUserInfoActivity target;

  private View rlReportView;
  private View rlBlackView;

  @UiThread
  public MoreUserInfoActivity_ViewBinding(MoreUserInfoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreUserInfoActivity_ViewBinding(final MoreUserInfoActivity target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, so layout ids
    // and field types must stay in step.
    target.reportUserAvatorIv = Utils.findRequiredViewAsType(source, R.id.report_user_avator_iv, "field 'reportUserAvatorIv'", CircleImageView.class);
    target.reportNameTv = Utils.findRequiredViewAsType(source, R.id.report_name_tv, "field 'reportNameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'onViewClicked'");
    target.rlReport = Utils.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    rlReportView = view;
    // The debouncing listener ignores taps that arrive before the previous click's re-enable has
    // run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black, "field 'rl_black' and method 'onViewClicked'");
    target.rl_black = Utils.castView(view, R.id.rl_black, "field 'rl_black'", RelativeLayout.class);
    rlBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch is only looked up here; its toggle callback is attached by the activity's init.
    target.ctBlack = Utils.findRequiredViewAsType(source, R.id.ct_black, "field 'ctBlack'", CustomToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportUserAvatorIv = null;
    target.reportNameTv = null;
    target.rlReport = null;
    target.rl_black = null;
    target.ctBlack = null;

    // Removing the listeners drops the handlers' reference to the activity, so it is not kept
    // alive through its views.
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    rlBlackView.setOnClickListener(null);
    rlBlackView = null;
  }
}
