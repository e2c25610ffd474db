package com.elvovel.chatroom.entity;

/**
 * State published with the user's audio stream.
 */
public class StreamState {
    private boolean enable_mic;

    public void setEnable_mic(boolean enable_mic) {
        this.enable_mic = enable_mic;
    }
}
