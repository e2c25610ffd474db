package com.elvovel.chatroom.lifecycle;

/**
 * The user chose to go on from a notice dialog.
 */
public interface OnContinueListener {
    void onContinue();
}
