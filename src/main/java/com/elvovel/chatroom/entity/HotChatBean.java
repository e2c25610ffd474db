package com.elvovel.chatroom.entity;

/**
 * Reply to pushing a message to the hot chat: code 66 asks to confirm a paid push (data is its id), 107 means too little balance.
 */
public class HotChatBean {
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
