/*
 * Connects the lobby fragment to its inflated layout. It looks up each view by id and stores it in
 * the matching field, and it routes clicks on the own-union header to onViewClicked through a
 * debouncing listener. unbind reverses this: it clears the fields and removes that listener.
 */
package com.elvovel.chatroom.union.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnionLobbyFragment_ViewBinding implements Unbinder {
  private UnionLobbyFragment target;

  private View myUnionView;

  @UiThread
  public UnionLobbyFragment_ViewBinding(final UnionLobbyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout and field types must stay in step.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvWeekRank = Utils.findRequiredViewAsType(source, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    // The header view is kept in a field so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.rl_my_union, "method 'onViewClicked'");
    myUnionView = view;
    // The debouncing listener filters repeated rapid clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionLobbyFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.cardView = null;
    target.ivHead = null;
    target.tvTitle = null;
    target.tvLast = null;
    target.tvWeekRank = null;
    target.tvId = null;
    target.tvMember = null;

    // Removes the click listener so the header no longer holds a reference to the fragment.
    myUnionView.setOnClickListener(null);
    myUnionView = null;
  }
}
