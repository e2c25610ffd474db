package com.elvovel.chatroom.entity.chatroom;

import java.io.Serializable;

/**
 * The tag shown on a room (ChatRoomData.lable; RoomActivity shows lable.lable).
 */
public class Lable implements Serializable {
    public String lable;
}
