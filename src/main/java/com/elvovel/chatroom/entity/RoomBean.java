package com.elvovel.chatroom.entity;

/**
 * A seat's magic state: the dice (craps) or magic emoji shown and its result.
 */
public class RoomBean {
    public String unid;
    public int craps;
    public int magicEmId;
    public int result;
    public int volume;
}
