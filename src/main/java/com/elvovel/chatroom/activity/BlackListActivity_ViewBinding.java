/*
 * Binds four views of a BlackListActivity to its fields and sends clicks on the back image to
 * onGoBack. unbind reverses this. The one-argument constructor searches under the activity
 * window's decor view, while the two-argument one accepts any root view. The back view is also
 * kept in a field of its own so that unbind can detach its listener. unbind may run only once,
 * because a second call finds target already null and throws IllegalStateException.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  private View viewBackIv;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The back image is looked up once as a plain View and then cast, so the same instance fills
    // the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onGoBack'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener passes a click to doClick only after Butter Knife's repeated-click
    // filter lets it through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoBack();
      }
    });
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleCenterTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes is what makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.mRecyclerView = null;
    target.backIv = null;
    target.titleCenterTv = null;
    target.refreshLayout = null;

    // The listener is removed because its anonymous class holds the activity, and the view would
    // otherwise keep that activity reachable.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
