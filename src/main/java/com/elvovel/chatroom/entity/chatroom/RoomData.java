package com.elvovel.chatroom.entity.chatroom;

import java.io.Serializable;

/**
 * A room's basic data (reply of getInRoom/getMyRoom): its number leads on to RoomApi's join; the
 * room-manage screen takes it as an extra.
 */
public class RoomData implements Serializable {
    public int roomNo;
    public int yunxinRoomNo;
    public String name;
    public String cover;
    public String welcomeWord;
    public LabelBean label;

    /**
     * The room's tag.
     */
    public static class LabelBean implements Serializable {
        public String id;
        public String name;
    }

    /**
     * An activity shown in the room.
     */
    public static class ActivityBean implements Serializable {
        public String iconUrl;
    }
}
