package com.elvovel.chatroom.entity;

/**
 * An entry of the room message menu.
 */
public class RoomMsgItemClickBean {
    public int itemType;
    public String itemName;
    public boolean isShow;
}
