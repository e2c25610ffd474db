package com.elvovel.chatroom.attachment;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

/**
 * micClockEndNotification: the mic timer stopped for the user (uid) in the payload.
 */
public class MicClockStopAttachment extends JsonPayloadAttachment<RoomUserBean> {

    public MicClockStopAttachment(String type, String json) {
        super(type, json, RoomUserBean.class);
    }

    public RoomUserBean getMicUser() {
        return payload;
    }
}
