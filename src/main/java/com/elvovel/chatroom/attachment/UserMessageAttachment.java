package com.elvovel.chatroom.attachment;

import com.elvovel.chatroom.entity.MessageBean;

/**
 * prizeNotification: a prize won by a user, shown in the chat.
 */
public class UserMessageAttachment extends JsonPayloadAttachment<MessageBean> {

    public UserMessageAttachment(String type, String json) {
        super(type, json, MessageBean.class);
    }

    public MessageBean getMessage() {
        return payload;
    }
}
