/*
 * Wraps one page of a folder's tracks, each an id, title and url string read through getters.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of a folder's music in the floating window.
 */
public class FloatMusicListInfo {
    /**
     * Has no initializer, so it is null until assigned.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
