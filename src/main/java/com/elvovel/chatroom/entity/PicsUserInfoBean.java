package com.elvovel.chatroom.entity;

/**
 * Reply to uploading profile pictures; the caller reloads the profile instead of reading it.
 */
public class PicsUserInfoBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
