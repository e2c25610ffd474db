/*
 * Looks up the three views the fragment's annotations name and assigns them to its fields; unbind
 * clears them again and may be called only once per binding.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class PersonStoreLoveFragment_ViewBinding implements Unbinder {
  private PersonStoreLoveFragment target;

  @UiThread
  public PersonStoreLoveFragment_ViewBinding(PersonStoreLoveFragment target, View source) {
    this.target = target;
    // Each lookup is required, so a layout missing one of these ids fails when binding rather than
    // later.
    target.tvMylike = Utils.findRequiredViewAsType(source, R.id.tv_mylike, "field 'tvMylike'", TextView.class);
    target.mylikeListview = Utils.findRequiredViewAsType(source, R.id.mylike_listview, "field 'mylikeListview'", RecyclerView.class);
    target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonStoreLoveFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMylike = null;
    target.mylikeListview = null;
    target.fy = null;
  }
}
