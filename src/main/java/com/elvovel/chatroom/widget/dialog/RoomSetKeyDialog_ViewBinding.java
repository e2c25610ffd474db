/*
 * Looks up RoomSetKeyDialog's title text, its cancel and confirm texts and its password field in
 * the source view. The cancel and confirm views each fill a field and get a debouncing click
 * listener that forwards to onViewClicked, so each is fetched once as a View and then cast. unbind
 * nulls all four fields, detaches both listeners and throws on a repeat call.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.view.VerifyEditText;

public class RoomSetKeyDialog_ViewBinding implements Unbinder {
  private RoomSetKeyDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public RoomSetKeyDialog_ViewBinding(final RoomSetKeyDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_room_key_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView checks that the view already found is a TextView and throws, naming the field, if
    // it is not.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Throws here if the verifyEditText id is missing or belongs to another view type.
    target.verifyEditText = Utils.findRequiredViewAsType(source, R.id.verifyEditText, "field 'verifyEditText'", VerifyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSetKeyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the guard above reject any second unbind.
    this.target = null;

    target.mTitleTv = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.verifyEditText = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
