package com.elvovel.chatroom.attachment;

/**
 * muteNotification: a user's chat was disabled in the room.
 */
public class ChatEnableAttachment extends UnmuteNotification {

    public ChatEnableAttachment(String type, String json) {
        super(type, json);
    }
}
