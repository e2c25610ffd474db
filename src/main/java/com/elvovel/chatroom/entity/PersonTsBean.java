package com.elvovel.chatroom.entity;

/**
 * Reply to wearing an avatar frame.
 */
public class PersonTsBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
