package com.elvovel.chatroom.attachment;

import com.elvovel.chatroom.entity.MessageBean;

/**
 * muteNotification: a user's chat was disabled in the room.
 */
public class ChatEnableAttachment extends JsonPayloadAttachment<MessageBean> {

    public ChatEnableAttachment(String type, String json) {
        super(type, json, MessageBean.class);
    }

    public MessageBean getMessage() {
        return payload;
    }
}
