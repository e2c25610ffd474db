/*
 * Binds CommentDialogFragment's list and text fields from the inflated sheet. It wires four views,
 * the text field and three icons, to the fragment's single onViewClicked(View) handler and passes
 * the tapped view. Each clicked view is kept in its own field so unbind can detach its listener.
 * unbind then clears everything and throws if the bindings were already cleared.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private CommentDialogFragment target;

  private View viewTvContent;

  private View viewIvClose;

  private View viewIvAddPic;

  private View viewIvFace;

  @UiThread
  public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The text view is both a field and a click source, so it is found once as a View, cast into
    // mTvContent and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
    target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    viewTvContent = view;
    // Every listener forwards the tapped view, so the single handler can tell the four sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icons have no fields in the fragment. Each found view is kept only so its listener can
    // be detached later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "method 'onViewClicked'");
    viewIvAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face, "method 'onViewClicked'");
    viewIvFace = view;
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
    CommentDialogFragment target = this.target;
    // Without this check, a second call would reach the listener fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvContent = null;

    // Detaching each listener removes the view's reference to the fragment, which it held through
    // the anonymous class.
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvAddPic.setOnClickListener(null);
    viewIvAddPic = null;
    viewIvFace.setOnClickListener(null);
    viewIvFace = null;
  }
}
