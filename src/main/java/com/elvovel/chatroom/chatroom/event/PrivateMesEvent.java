package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

/**
 * Opens the private chat with a user from the room.
 */
public class PrivateMesEvent {
    public RoomUserBean user;

    public PrivateMesEvent(RoomUserBean user) {
        this.user = user;
    }
}
