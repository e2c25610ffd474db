package com.elvovel.chatroom.attachment;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

/**
 * micClockStartNotification: the mic timer started for the user (uid) in the payload.
 */
public class MicClockStartAttachment extends JsonPayloadAttachment<RoomUserBean> {

    public MicClockStartAttachment(String type, String json) {
        super(type, json, RoomUserBean.class);
    }

    public RoomUserBean getMicUser() {
        return payload;
    }
}
