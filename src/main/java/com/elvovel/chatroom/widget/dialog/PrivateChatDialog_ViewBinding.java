/*
 * Binds the close label of a PrivateChatDialog from its inflated view and clears it again in
 * unbind.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class PrivateChatDialog_ViewBinding implements Unbinder {

    private PrivateChatDialog target;

    @UiThread
    public PrivateChatDialog_ViewBinding (PrivateChatDialog private_chat_dialog, View view) {

        target = private_chat_dialog;

        // findRequiredViewAsType throws, naming mCloseTv, if the id is missing or the view is not
        // a TextView.
        private_chat_dialog.mCloseTv = Utils.findRequiredViewAsType (view, R.id.dialog_private_chat_frag_close_tv
                , "field 'mCloseTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        PrivateChatDialog private_chat_dialog = target;

        // target is nulled on the first call, so a second unbind throws here.
        if (private_chat_dialog == null) throw new IllegalStateException ("Bindings already cleared.");

        target = null;

        private_chat_dialog.mCloseTv = null;
    }
}
