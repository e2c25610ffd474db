package com.elvovel.chatroom.attachment;

import com.elvovel.chatroom.entity.chatroom.ChatRoomData;

/**
 * chatRoomMicNotification: the room's mic seats; the payload maps onto ChatRoomData (id, micList).
 */
public class MicListAttachment extends JsonPayloadAttachment<ChatRoomData> {

    public MicListAttachment(String type, String json) {
        super(type, json, ChatRoomData.class);
    }

    public ChatRoomData getChatRoomData() {
        return payload;
    }
}
