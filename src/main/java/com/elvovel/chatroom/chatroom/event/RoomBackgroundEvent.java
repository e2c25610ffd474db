/*
 * Wraps one RoomBackgroundListInfo in a public field that receivers may read or replace.
 */
package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.RoomBackgroundListInfo;

public class RoomBackgroundEvent {
    public RoomBackgroundListInfo listInfo;

    public RoomBackgroundEvent(RoomBackgroundListInfo listInfo) {
        this.listInfo = listInfo;
    }
}
