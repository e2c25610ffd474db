package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.GiftEventBean;

/**
 * A gift broadcast from another room, shown in the chat.
 */
public class GiftBroadcastEvent {
    public GiftEventBean gift;

    public GiftBroadcastEvent(GiftEventBean gift) {
        this.gift = gift;
    }
}
