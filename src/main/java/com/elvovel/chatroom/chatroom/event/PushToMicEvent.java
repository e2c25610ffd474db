package com.elvovel.chatroom.chatroom.event;

/**
 * Puts a user (uid) on a mic.
 */
public class PushToMicEvent {
    private String uid;

    public PushToMicEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
