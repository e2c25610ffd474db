/*
 * Wraps one GiftSendRequest in a public field, holding the reference passed in.
 */
package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.attachment.GiftSendRequest;

public class HandGiftEvent {
    public GiftSendRequest gift;

    public HandGiftEvent(GiftSendRequest gift) {
        this.gift = gift;
    }
}
