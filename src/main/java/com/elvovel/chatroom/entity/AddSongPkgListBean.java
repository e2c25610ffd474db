package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The song packages a user can add songs from.
 */
public class AddSongPkgListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One package: its title, cover and song count.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String newimg;
        private int count;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNewimg() {
            return newimg;
        }

        public int getCount() {
            return count;
        }
    }
}
