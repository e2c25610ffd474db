package com.elvovel.chatroom.entity;

/**
 * The upload service's answer: the id of the voice stored.
 */
public class UploadResponseEntity {
    public DataBean data;

    public static class DataBean {
        public InfoBean info;

        public static class InfoBean {
            public String musicid;
        }
    }
}
