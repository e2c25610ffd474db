package com.elvovel.chatroom.chatroom.event;

/**
 * A room setting changed: 1 open state, 2 lock state, 3 private state.
 */
public class ClockEvent {
    public int state;

    public ClockEvent(int state) {
        this.state = state;
    }
}
