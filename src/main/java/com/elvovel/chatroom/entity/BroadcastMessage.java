package com.elvovel.chatroom.entity;

/**
 * Content of a NIM broadcast message; only its type is read before it is parsed again.
 */
public class BroadcastMessage {
    private String type;

    public String getType() {
        return type;
    }
}
