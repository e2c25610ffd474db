package com.elvovel.chatroom.attachment;

import com.elvovel.chatroom.entity.MessageBean;

/**
 * joinChatRoomNotification: whether the current user is in the room (isInRoom).
 */
public class RoomPresenceAttachment extends JsonPayloadAttachment<MessageBean> {

    public RoomPresenceAttachment(String type, String json) {
        super(type, json, MessageBean.class);
    }

    public MessageBean getMessage() {
        return payload;
    }
}
