/*
 * Holds a song list as ListBean entries, each a song with its id, title, uploader nickname and
 * picture, url and size. title, url and size have setters as well as the local check flag, so an
 * entry can be rewritten after it arrives. isPlaying is a public field, set directly without any
 * accessor.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The songs of a song list (or of the user's own list).
 */
public class SongListDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One song. check and isPlaying are local: ticked in the list, and being previewed.
     */
    public static class ListBean {
        private long id;
        private String title;
        private String nickname;
        private String imgphoto;
        private String url;
        /**
         * A long; this file does not state its unit.
         */
        private long size;
        /**
         * Starts false on every new entry, and only setCheck changes it.
         */
        private boolean check;
        /**
         * Public and unguarded; nothing here keeps more than one entry from being marked as
         * playing.
         */
        public boolean isPlaying;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgphoto() {
            return imgphoto;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
