package com.elvovel.chatroom.attachment;

import com.elvovel.chatroom.entity.MessageBean;

/**
 * chatRoomWaitMicNotification: the number of users waiting for a mic (micWaitConunt).
 */
public class MicWaitAttachment extends JsonPayloadAttachment<MessageBean> {

    public MicWaitAttachment(String type, String json) {
        super(type, json, MessageBean.class);
    }

    public MessageBean getMessage() {
        return payload;
    }
}
