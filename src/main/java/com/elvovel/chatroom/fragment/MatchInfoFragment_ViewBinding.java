/*
 * Connects MatchInfoFragment's fields to views found by resource id and sends clicks on
 * match_add_iv and match_tip_iv to its onViewClicked. Those two views are also kept in fields of
 * this class so that unbind can remove their listeners once it has set the fragment's fields to
 * null.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class MatchInfoFragment_ViewBinding implements Unbinder {
  private MatchInfoFragment target;

  private View viewMatchAddIv;

  private View viewMatchTipIv;

  @UiThread
  public MatchInfoFragment_ViewBinding(final MatchInfoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layoutTestRv, "field 'recyclerView'", RecyclerView.class);
    // The same view fills the matchAddIv field and receives the click listener, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.match_add_iv, "field 'matchAddIv' and method 'onViewClicked'");
    target.matchAddIv = Utils.castView(view, R.id.match_add_iv, "field 'matchAddIv'", ImageView.class);
    viewMatchAddIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.matchTopRl = Utils.findRequiredViewAsType(source, R.id.match_top_rl, "field 'matchTopRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.match_tip_iv, "field 'matchTipIv' and method 'onViewClicked'");
    // match_tip_iv is cast to TextView, so the layout has to declare a TextView or a subclass of
    // it for this id. Otherwise castView throws.
    target.matchTipIv = Utils.castView(view, R.id.match_tip_iv, "field 'matchTipIv'", TextView.class);
    viewMatchTipIv = view;
    // A debouncing listener ignores a click that comes too soon after the last one. onViewClicked
    // gets the view and can tell the two sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgView = Utils.findRequiredViewAsType(source, R.id.rg_view, "field 'rgView'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so calling unbind again throws IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.matchAddIv = null;
    target.matchTopRl = null;
    target.matchTipIv = null;
    target.rgView = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back at the fragment.
    viewMatchAddIv.setOnClickListener(null);
    viewMatchAddIv = null;
    viewMatchTipIv.setOnClickListener(null);
    viewMatchTipIv = null;
  }
}
