package com.elvovel.chatroom.entity;

/**
 * Reply of the relation check before a private chat; relation 2 allows the chat.
 */
public class ImReleationInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int relation;
    }
}
