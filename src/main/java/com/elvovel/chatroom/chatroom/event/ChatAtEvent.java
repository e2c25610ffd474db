package com.elvovel.chatroom.chatroom.event;

/**
 * Asks the room to open the chat input addressed to a user (the name shown after "@").
 */
public class ChatAtEvent {
    private String uid;

    public ChatAtEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
