package com.elvovel.chatroom.entity;

/**
 * Reply to an avatar upload: data is the new head image.
 */
public class UserUploadEntity {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
