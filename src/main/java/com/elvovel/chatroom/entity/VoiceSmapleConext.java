package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

import java.util.List;

/**
 * Sample texts to read aloud when recording a voice card.
 */
public class VoiceSmapleConext extends BaseModel<List<VoiceSmapleConext.DataBean>> {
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
