package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

/**
 * Opens the gift panel aimed at one user.
 */
public class DonateEvent {
    public RoomUserBean user;

    public DonateEvent(RoomUserBean user) {
        this.user = user;
    }
}
