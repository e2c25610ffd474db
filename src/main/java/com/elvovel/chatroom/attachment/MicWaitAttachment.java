package com.elvovel.chatroom.attachment;

/**
 * chatRoomWaitMicNotification: the number of users waiting for a mic (micWaitConunt).
 */
public class MicWaitAttachment extends UnmuteNotification {

    public MicWaitAttachment(String type, String json) {
        super(type, json);
    }
}
