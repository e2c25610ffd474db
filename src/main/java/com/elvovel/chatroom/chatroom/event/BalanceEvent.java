/*
 * Carries one long balance value in a public field set by the constructor.
 */
package com.elvovel.chatroom.chatroom.event;

public class BalanceEvent {
    public long balance;

    public BalanceEvent(long balance) {
        this.balance = balance;
    }
}
