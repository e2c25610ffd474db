package com.elvovel.chatroom.entity.event;

import com.elvovel.chatroom.entity.ChatRoomBean;

/**
 * Welcome a user who entered the room (the chat line tapped).
 */
public class WelcomeEvent {
    private ChatRoomBean customBean;

    public WelcomeEvent(ChatRoomBean customBean) {
        this.customBean = customBean;
    }

    public ChatRoomBean getCustomBean() {
        return customBean;
    }
}
