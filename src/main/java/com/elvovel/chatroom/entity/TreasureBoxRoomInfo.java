package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.entity.chatroom.ChatRoomData;

/**
 * A room's running treasure box, as the room data carries it.
 */
public class TreasureBoxRoomInfo extends ChatRoomData.RoomJoinTreasureBoxBean {
}
