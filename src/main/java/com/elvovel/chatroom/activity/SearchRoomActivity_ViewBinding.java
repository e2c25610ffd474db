/*
 * Binds eleven views of a SearchRoomActivity into its fields and sends clicks on six of them to
 * the activity's single onViewClicked(View), which receives the clicked view. The viewSource
 * fields keep those six clickable views so that unbind can detach their listeners. Unbind first
 * nulls the activity's fields, then clears the listeners, and may run only once.
 */
package com.elvovel.chatroom.activity;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchRoomActivity_ViewBinding implements Unbinder {
  private SearchRoomActivity target;

  /**
   * unbind nulls the activity's fields before it removes the listeners, so it needs these separate
   * references to the clickable views.
   */
  private View viewSource;
  private View viewSource9;
  private View viewSource10;
  private View viewSource11;
  private View viewSource12;
  private View viewSource13;

  @UiThread
  public SearchRoomActivity_ViewBinding(SearchRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRoomActivity_ViewBinding(final SearchRoomActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found as a plain View, cast to the field's
    // type, stored in its viewSource field, and then given a listener.
    View view;
    target.mEtSeek = Utils.findRequiredViewAsType(source, R.id.search_room_et, "field 'mEtSeek'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_room_clear_img, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.search_room_clear_img, "field 'mIvClose'", ImageView.class);
    viewSource = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run on
    // the main thread, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_room_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_room_cancel_tv, "field 'searchRoomCancelTv' and method 'onViewClicked'");
    target.searchRoomCancelTv = Utils.castView(view, R.id.search_room_cancel_tv, "field 'searchRoomCancelTv'", TextView.class);
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tving, "field 'searchTving' and method 'onViewClicked'");
    target.searchTving = Utils.castView(view, R.id.search_tving, "field 'searchTving'", TextView.class);
    viewSource10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_lr, "field 'searchLr' and method 'onViewClicked'");
    target.searchLr = Utils.castView(view, R.id.search_lr, "field 'searchLr'", LinearLayout.class);
    viewSource11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_empty_tv, "field 'searchEmptyTv' and method 'onViewClicked'");
    target.searchEmptyTv = Utils.castView(view, R.id.search_empty_tv, "field 'searchEmptyTv'", TextView.class);
    viewSource12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all_history_iv, "field 'deleteAllHistoryIv' and method 'onViewClicked'");
    target.deleteAllHistoryIv = Utils.castView(view, R.id.delete_all_history_iv, "field 'deleteAllHistoryIv'", ImageView.class);
    viewSource13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three views get no click handler, so no viewSource field is kept for them.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.search_status_rl = Utils.findRequiredViewAsType(source, R.id.search_status_rl, "field 'search_status_rl'", RelativeLayout.class);
    target.searchHistoryLr = Utils.findRequiredViewAsType(source, R.id.search_history_lr, "field 'searchHistoryLr'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchRoomActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSeek = null;
    target.mIvClose = null;
    target.mRecyclerView = null;
    target.searchRoomCancelTv = null;
    target.searchTving = null;
    target.searchLr = null;
    target.searchEmptyTv = null;
    target.deleteAllHistoryIv = null;
    target.tagFlowLayout = null;
    target.search_status_rl = null;
    target.searchHistoryLr = null;

    // Removing each listener stops the views from holding listeners that capture the activity. The
    // null assignments then drop this binding's own references to the views.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
    viewSource11.setOnClickListener(null);
    viewSource11 = null;
    viewSource12.setOnClickListener(null);
    viewSource12 = null;
    viewSource13.setOnClickListener(null);
    viewSource13 = null;
  }
}
