/*
 * Fills ChatRoomTopicDialog's title and content fields from the inflated view and routes taps on
 * the close icon to its onViewClicked. unbind undoes both and throws if it is called twice.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ChatRoomTopicDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private ChatRoomTopicDialog target;

  private View viewIvClose;

  @UiThread
  public ChatRoomTopicDialog_ViewBinding(final ChatRoomTopicDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The close icon has no field in the dialog, so this view is kept only in viewIvClose, where
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debounced click calls the no-argument handler, which dismisses the dialog.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomTopicDialog target = this.target;
    // A second unbind throws here before it reaches the already nulled viewIvClose.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
