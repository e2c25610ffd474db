package com.elvovel.chatroom.entity.event;

/**
 * Joining a room failed for a wrong or missing password (code 205). joinChannle names the screen
 * that asked to join, so that only that screen shows its password dialog.
 */
public class ShowPasswrodDialogEvent {
    public String roomNo;
    public String joinChannle;

    public ShowPasswrodDialogEvent(String roomNo) {
        this.roomNo = roomNo;
    }

    public ShowPasswrodDialogEvent(String roomNo, String joinChannle) {
        this.roomNo = roomNo;
        this.joinChannle = joinChannle;
    }
}
