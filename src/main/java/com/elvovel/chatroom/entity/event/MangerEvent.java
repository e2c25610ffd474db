package com.elvovel.chatroom.entity.event;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

/**
 * A user card's manage action: the user, and the seat (position) the card was opened from.
 */
public class MangerEvent {
    private RoomUserBean data;
    private int position;

    public MangerEvent(RoomUserBean data, int position) {
        this.data = data;
        this.position = position;
    }

    public RoomUserBean getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
