/*
 * Connects the fragment's view fields to views found by id in the inflated layout and sends clicks
 * on iv_addfav to onViewClicked; unbind undoes both.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class NewPersonageItemFavFragment_ViewBinding implements Unbinder {
  private NewPersonageItemFavFragment target;

  private View viewIvAddfav;

  /**
   * Every lookup is required: a missing id or wrong type throws IllegalStateException naming the
   * field from the description string.
   */
  @UiThread
  public NewPersonageItemFavFragment_ViewBinding(final NewPersonageItemFavFragment target,
      View source) {
    this.target = target;

    target.tvMsgleft = Utils.findRequiredViewAsType(source, R.id.tv_msgleft, "field 'tvMsgleft'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_addfav, "field 'ivAddfav' and method 'onViewClicked'");
    target.ivAddfav = Utils.castView(view, R.id.iv_addfav, "field 'ivAddfav'", ImageView.class);
    viewIvAddfav = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.lyMybtn = Utils.findRequiredViewAsType(source, R.id.ly_mybtn, "field 'lyMybtn'", LinearLayout.class);
    target.rlMs = Utils.findRequiredViewAsType(source, R.id.rl_ms, "field 'rlMs'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.tvMylike = Utils.findRequiredViewAsType(source, R.id.tv_mylike, "field 'tvMylike'", TextView.class);
    target.mylikeListview = Utils.findRequiredViewAsType(source, R.id.mylike_listview, "field 'mylikeListview'", RecyclerView.class);
    target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", LinearLayout.class);
  }

  /**
   * A second call throws because target was already cleared. Fields and the click listener are
   * nulled so neither side keeps the other alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewPersonageItemFavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgleft = null;
    target.ivAddfav = null;
    target.lyMybtn = null;
    target.rlMs = null;
    target.listview = null;
    target.tvMylike = null;
    target.mylikeListview = null;
    target.fy = null;

    viewIvAddfav.setOnClickListener(null);
    viewIvAddfav = null;
  }
}
