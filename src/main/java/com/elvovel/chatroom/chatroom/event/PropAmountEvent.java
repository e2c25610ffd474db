package com.elvovel.chatroom.chatroom.event;

/**
 * The user's egg prop count after buying props.
 */
public class PropAmountEvent {
    public int amount;

    public PropAmountEvent(int amount) {
        this.amount = amount;
    }
}
