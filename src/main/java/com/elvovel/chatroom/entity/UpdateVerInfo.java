package com.elvovel.chatroom.entity;

/**
 * The app's newest version; isForced 1 forces the update.
 */
public class UpdateVerInfo {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isForced;
        private String content;
        private String path;

        public int getIsForced() {
            return isForced;
        }

        public String getContent() {
            return content;
        }

        public String getPath() {
            return path;
        }
    }
}
