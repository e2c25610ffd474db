package com.elvovel.chatroom.attachment;

/**
 * prizeNotification: a prize won by a user, shown in the chat.
 */
public class UserMessageAttachment extends UnmuteNotification {

    public UserMessageAttachment(String type, String json) {
        super(type, json);
    }
}
