package com.elvovel.chatroom.entity.constant;

/**
 * Keys of the extension map sent with a private chat message.
 */
public class ChatMsgExtKey {
    public static final String EXTRA_TYPE = "extra_type";
}
