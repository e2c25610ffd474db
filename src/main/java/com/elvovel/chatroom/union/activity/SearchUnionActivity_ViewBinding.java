/*
 * Finds each of SearchUnionActivity's bound views by id under a root view, casts it and assigns it
 * to the activity's field. The three clickable views get debouncing listeners that forward to
 * onViewClicked, and references to them are kept so that unbind can detach those listeners. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.elvovel.chatroom.union.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the activity's views and routes clicks on the clear, cancel and delete-history views to
 * onViewClicked. unbind() undoes the binding.
 */
public class SearchUnionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can detect that it already ran.
   */
  private SearchUnionActivity target;

  private View clearButtonView;

  private View cancelView;

  private View deleteHistoryView;

  @UiThread
  public SearchUnionActivity_ViewBinding(SearchUnionActivity activity) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchUnionActivity_ViewBinding(final SearchUnionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not under the root, naming the fields and method in its
    // message; castView fails if the view has the wrong type.
    target.mEtSeek = Utils.findRequiredViewAsType(source, R.id.search_room_et, "field 'mEtSeek'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_room_clear_img, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.search_room_clear_img, "field 'mIvClose'", ImageView.class);
    // The clickable views are kept so that unbind() can remove their listeners later.
    clearButtonView = view;
    // The debouncing listener drops extra taps that arrive while one click is still being handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_room_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_room_cancel_tv, "field 'searchRoomCancelTv' and method 'onViewClicked'");
    target.searchRoomCancelTv = Utils.castView(view, R.id.search_room_cancel_tv, "field 'searchRoomCancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all_history_iv, "field 'deleteAllHistoryIv' and method 'onViewClicked'");
    target.deleteAllHistoryIv = Utils.castView(view, R.id.delete_all_history_iv, "field 'deleteAllHistoryIv'", ImageView.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.searchHistoryLr = Utils.findRequiredViewAsType(source, R.id.search_history_lr, "field 'searchHistoryLr'", LinearLayout.class);
    target.rlEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty_layout, "field 'rlEmptyLayout'", RelativeLayout.class);
    target.rvDimResult = Utils.findRequiredViewAsType(source, R.id.rv_dim_result, "field 'rvDimResult'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUnionActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSeek = null;
    target.mIvClose = null;
    target.mRecyclerView = null;
    target.searchRoomCancelTv = null;
    target.deleteAllHistoryIv = null;
    target.tagFlowLayout = null;
    target.searchHistoryLr = null;
    target.rlEmptyLayout = null;
    target.rvDimResult = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
