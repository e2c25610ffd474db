/*
 * Carries one public, mutable type string; the no-arg constructor leaves it null.
 */
package com.elvovel.chatroom.entity.event;

public class AttenEvent {
    public String type;

    public AttenEvent() {
    }

    public AttenEvent(String type) {
        this.type = type;
    }
}
