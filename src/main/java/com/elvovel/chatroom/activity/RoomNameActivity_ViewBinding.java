/*
 * Binds the room-name text field and the remaining-words text view of a RoomNameActivity into its
 * fields, and nulls both again on unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any given root view.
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

public class RoomNameActivity_ViewBinding implements Unbinder {
  private RoomNameActivity target;

  @UiThread
  public RoomNameActivity_ViewBinding(RoomNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomNameActivity_ViewBinding(RoomNameActivity target, View source) {
    this.target = target;

    target.mRoomNameEt = Utils.findRequiredViewAsType(source, R.id.room_name_et, "field 'mRoomNameEt'", EditText.class);
    target.mLeftWordTv = Utils.findRequiredViewAsType(source, R.id.room_welcome_left_words_tv, "field 'mLeftWordTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RoomNameActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomNameEt = null;
    target.mLeftWordTv = null;
  }
}
