/*
 * Wraps the background choices, where each DataBean pairs an id with a background string and an
 * isUse flag. isUse is the only field with a setter.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The room backgrounds to choose from; isUse 1 marks the one in use.
 */
public class RoomBackgroundListInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String background;
        private int isUse;

        public String getId() {
            return id;
        }

        public String getBackground() {
            return background;
        }

        public int getIsUse() {
            return isUse;
        }

        /**
         * Stores any int unchecked, and marking one entry does not clear the flag on the others.
         */
        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }
    }
}
