/*
 * Wires a UnionInfoActivity to its layout. The constructor looks up each required view in the
 * source tree by resource id and stores it in the matching activity field. It also attaches click
 * listeners to the copy icon and the quit button, and both forward to target.onViewClicked. unbind
 * reverses this by clearing the activity's fields and detaching those two listeners. It can run
 * only once, because it sets target to null and a second call throws.
 */
package com.elvovel.chatroom.union.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnionInfoActivity_ViewBinding implements Unbinder {
  private UnionInfoActivity target;

  /**
   * Holds iv_copy so unbind can still remove its listener after target.ivCopy has been cleared.
   */
  private View copyClickView;

  /**
   * tv_quit_union has no field on the activity, only a click handler, so this reference is the
   * only way unbind reaches it.
   */
  private View quitUnionView;

  @UiThread
  public UnionInfoActivity_ViewBinding(UnionInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must resolve somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionInfoActivity_ViewBinding(final UnionInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the quoted field if the id is absent
    // or the view has another type, so a layout change that drops an id breaks binding at
    // construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvWeekRank = Utils.findRequiredViewAsType(source, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.llJoinTime = Utils.findRequiredViewAsType(source, R.id.ll_join_time, "field 'llJoinTime'", LinearLayout.class);
    target.llDateResidue = Utils.findRequiredViewAsType(source, R.id.ll_date_residue, "field 'llDateResidue'", LinearLayout.class);
    target.llQuitUnion = Utils.findRequiredViewAsType(source, R.id.ll_quit_union, "field 'llQuitUnion'", LinearLayout.class);
    target.tvUnionId = Utils.findRequiredViewAsType(source, R.id.tv_union_id, "field 'tvUnionId'", TextView.class);
    target.tvUnionName = Utils.findRequiredViewAsType(source, R.id.tv_union_name, "field 'tvUnionName'", TextView.class);
    target.tvUnionLeaderId = Utils.findRequiredViewAsType(source, R.id.tv_union_leader_id, "field 'tvUnionLeaderId'", TextView.class);
    // The field tvLeaderNickname reads from the id tv_union_nickname, so renaming either one must
    // keep this pairing.
    target.tvLeaderNickname = Utils.findRequiredViewAsType(source, R.id.tv_union_nickname, "field 'tvLeaderNickname'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_union_time, "field 'tvJoinTime'", TextView.class);
    target.tvDateResidue = Utils.findRequiredViewAsType(source, R.id.tv_date_residue, "field 'tvDateResidue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    View view;
    // iv_copy is both a field and a click source, so it is found once as a plain View and then
    // cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    copyClickView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked runs once per burst
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // Only a listener is bound here, so the quoted description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.tv_quit_union, "method 'onViewClicked'");
    quitUnionView = view;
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
    UnionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls target before the fields are cleared, so any later call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvLast = null;
    target.tvWeekRank = null;
    target.tvId = null;
    target.tvMember = null;
    target.llJoinTime = null;
    target.llDateResidue = null;
    target.llQuitUnion = null;
    target.tvUnionId = null;
    target.tvUnionName = null;
    target.tvUnionLeaderId = null;
    target.tvLeaderNickname = null;
    target.tvJoinTime = null;
    target.tvDateResidue = null;
    target.tvTip = null;
    target.ivCopy = null;
    target.ivHead = null;

    // Detaching the listener drops the anonymous class's reference to the activity held through
    // the captured target.
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    quitUnionView.setOnClickListener(null);
    quitUnionView = null;
  }
}
