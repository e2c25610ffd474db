package com.elvovel.chatroom.attachment;

import com.elvovel.chatroom.entity.MessageBean;

/**
 * micClockSwitchNotification: the mic timer switch (state) of a room (roomId).
 */
public class MicStateAttachment extends JsonPayloadAttachment<MessageBean> {

    public MicStateAttachment(String type, String json) {
        super(type, json, MessageBean.class);
    }

    public MessageBean getMicState() {
        return payload;
    }
}
