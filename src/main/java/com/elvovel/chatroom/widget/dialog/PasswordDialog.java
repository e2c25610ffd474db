package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The room password dialog of chatroom.manger.dialog (four characters, cancel and submit), with
 * the listener the room lists use: each button first reports onClick(dialog, 0 cancel / 1 submit),
 * then onPasswordCancel or onPasswordConfirm.
 */
public class PasswordDialog extends com.elvovel.chatroom.chatroom.manger.dialog.PasswordDialog {

    public interface PasswordDialogListener {
        void onPasswordConfirm(String password);

        void onPasswordCancel(String password);

        void onClick(Dialog dialog, int which);
    }

    public PasswordDialog(Context context, int theme, final PasswordDialogListener listener) {
        super(context, theme);
        setListener(new com.elvovel.chatroom.chatroom.manger.dialog.PasswordDialog.PasswordDialogListener() {
            @Override
            public void onCancel() {
                listener.onClick(PasswordDialog.this, 0);
                listener.onPasswordCancel("");
            }

            @Override
            public void onSubmit(String text) {
                listener.onClick(PasswordDialog.this, 1);
                listener.onPasswordConfirm(text);
            }
        });
    }
}
