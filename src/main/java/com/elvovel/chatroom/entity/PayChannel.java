package com.elvovel.chatroom.entity;

/**
 * The payment channel page to open.
 */
public class PayChannel {
    private String url;

    public String getUrl() {
        return url;
    }
}
