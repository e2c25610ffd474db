/*
 * Binds the welcome text field and the character-counter view of a RoomWelcomeActivity into its
 * package-visible fields, and nulls both on unbind. findRequiredViewAsType throws when a view with
 * the id is missing or has another type, so a layout without either view fails at bind time rather
 * than later.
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

public class RoomWelcomeActivity_ViewBinding implements Unbinder {
  private RoomWelcomeActivity target;

  @UiThread
  public RoomWelcomeActivity_ViewBinding(RoomWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomWelcomeActivity_ViewBinding(RoomWelcomeActivity target, View source) {
    this.target = target;

    target.mRoomWelcomeEt = Utils.findRequiredViewAsType(source, R.id.room_welcome_et, "field 'mRoomWelcomeEt'", EditText.class);
    target.mLeftWordTv = Utils.findRequiredViewAsType(source, R.id.room_welcome_left_words_tv, "field 'mLeftWordTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RoomWelcomeActivity target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomWelcomeEt = null;
    target.mLeftWordTv = null;
  }
}
