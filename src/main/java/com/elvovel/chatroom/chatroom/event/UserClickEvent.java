package com.elvovel.chatroom.chatroom.event;

/**
 * Opens the user card of uid in the room.
 */
public class UserClickEvent {
    public String uid;

    public UserClickEvent(String uid) {
        this.uid = uid;
    }
}
