package com.elvovel.chatroom.entity.event;

/**
 * A tool of the room's "more" panel was chosen (the tool's id).
 */
public class RoomMangerEvent {
    private int mangerType;

    public RoomMangerEvent(int mangerType) {
        this.mangerType = mangerType;
    }

    public int getMangerType() {
        return mangerType;
    }
}
