package com.elvovel.chatroom.chatroom.event;

/**
 * The number of users waiting for a mic.
 */
public class MicWaitEvent {
    public int count;

    public MicWaitEvent(int count) {
        this.count = count;
    }
}
