package com.elvovel.chatroom.entity;

/**
 * Room types of the home screen.
 */
public class RoomListData {


    /**
     * A room type tab.
     */
    public static class TypeListBean {
        public String title;
        public String icon;
        public String highlightIcon;
        public boolean checked;
    }
}
