/*
 * Fills RoomTopicActivity's back button, save label and two edit fields from the layout, and
 * clears them again on unbind.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RoomTopicActivity_ViewBinding implements Unbinder {
    private RoomTopicActivity target;

    @UiThread
    public RoomTopicActivity_ViewBinding(RoomTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomTopicActivity_ViewBinding(RoomTopicActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
        // field.
        target.cancle = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'cancle'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvSave'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'title'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'content'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomTopicActivity target = this.target;
        // Unbinding twice fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancle = null;
        target.tvSave = null;
        target.title = null;
        target.content = null;
    }
}
