package com.elvovel.chatroom.entity.event;

import com.elvovel.chatroom.entity.chatroom.RoomData;

/**
 * The room's settings were saved; carries the updated room.
 */
public class ModifyRoomInfoEvent {
    public RoomData mRoomDataBean;

    public ModifyRoomInfoEvent(RoomData mRoomDataBean) {
        this.mRoomDataBean = mRoomDataBean;
    }
}
