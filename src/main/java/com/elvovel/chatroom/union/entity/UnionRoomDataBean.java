package com.elvovel.chatroom.union.entity;

/**
 * A room of the user's union; id is the room to enter.
 */
public class UnionRoomDataBean {
    private String id;
    private String roomNo;
    private String roomName;
    private String cover;
    private String heatTop;

    public String getId() {
        return id;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getCover() {
        return cover;
    }

    public String getHeatTop() {
        return heatTop;
    }
}
