package com.elvovel.chatroom.lifecycle;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * Told by ChatDialog after a message was sent to the room.
 */
public interface ChatDialogListener {
    void onMessageSent(ChatRoomMessage message);
}
