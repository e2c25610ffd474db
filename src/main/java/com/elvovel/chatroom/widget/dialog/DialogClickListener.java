package com.elvovel.chatroom.widget.dialog;

/**
 * One choice of a ChooserDialog.
 */
public interface DialogClickListener {
    void onClick();
}
