/*
 * Wraps one GiftEventBean in a public field, holding the reference passed in.
 */
package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.GiftEventBean;

public class BagGiftEvent {
    public GiftEventBean gift;

    public BagGiftEvent(GiftEventBean gift) {
        this.gift = gift;
    }
}
