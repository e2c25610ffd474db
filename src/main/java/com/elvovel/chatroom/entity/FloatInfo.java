/*
 * Wraps the folder list for the floating window; each entry holds an id, name, music count and
 * type, all as strings.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * Folder list shown in the floating window.
 */
public class FloatInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        /**
         * The count is text, so it must be parsed before use as a number.
         */
        private String musicCou;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMusicCou() {
            return musicCou;
        }

        public String getType() {
            return type;
        }
    }
}
