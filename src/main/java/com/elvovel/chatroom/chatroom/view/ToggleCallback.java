package com.elvovel.chatroom.chatroom.view;

/**
 * Told by CustomToggleButton when it switches: true for the private (off) side, false for open.
 */
public interface ToggleCallback {
    void hideView(boolean isPrivate);
}
