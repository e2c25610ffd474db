package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * The floating-window check dialog, written from its view binding (the circle image iv_circle).
 * Nothing in the app shows it.
 */
public class FloatWindowCheckDialog extends Dialog {

    ImageView mIvCircle;

    public FloatWindowCheckDialog(Context context) {
        super(context);
    }
}
