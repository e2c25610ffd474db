package com.elvovel.chatroom.entity.event;

import com.elvovel.chatroom.entity.chatroom.ChatRoomData;

/**
 * The room was left for the small room window; carries the room's state.
 */
public class SmallRoomEvent {
    public ChatRoomData chatRoomData;

    public SmallRoomEvent(ChatRoomData chatRoomData) {
        this.chatRoomData = chatRoomData;
    }
}
