package com.elvovel.chatroom.attachment;

/**
 * joinChatRoomNotification: whether the current user is in the room (isInRoom).
 */
public class RoomPresenceAttachment extends UnmuteNotification {

    public RoomPresenceAttachment(String type, String json) {
        super(type, json);
    }
}
