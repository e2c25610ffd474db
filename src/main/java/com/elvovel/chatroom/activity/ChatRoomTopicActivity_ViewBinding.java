/*
 * Fills the four view fields of a ChatRoomTopicActivity from a root view, either the window's
 * decor view or one supplied by the caller. unbind sets those fields back to null. Every lookup is
 * required and typed, so a missing id or a wrong view type fails during binding. No listeners are
 * attached here.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ChatRoomTopicActivity_ViewBinding implements Unbinder {
  private ChatRoomTopicActivity target;

  @UiThread
  public ChatRoomTopicActivity_ViewBinding(ChatRoomTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomTopicActivity_ViewBinding(ChatRoomTopicActivity target, View source) {
    this.target = target;

    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length, "field 'mTvTitleLength'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'mTvContentLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomTopicActivity target = this.target;
    // unbind may run only once. The second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvTitleLength = null;
    target.mEtContent = null;
    target.mTvContentLength = null;
  }
}
