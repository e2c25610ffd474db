package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * Sample texts to read aloud when recording a voice card.
 */
public class VoiceSmapleConext {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
