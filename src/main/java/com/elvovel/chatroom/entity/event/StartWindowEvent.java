package com.elvovel.chatroom.entity.event;

/**
 * Turns the floating window (or its unread mark) on or off.
 */
public class StartWindowEvent {
    public boolean show;

    public StartWindowEvent(boolean show) {
        this.show = show;
    }
}
