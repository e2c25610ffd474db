/*
 * Holds one string, roomName, in a public field the constructor sets.
 */
package com.elvovel.chatroom.entity.event;

public class ModifyRoomNameEvent {
    public String roomName;

    public ModifyRoomNameEvent(String roomName) {
        this.roomName = roomName;
    }
}
