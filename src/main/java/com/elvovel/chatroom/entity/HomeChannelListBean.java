/*
 * Models one page of rooms in a home channel: a page count and a list of rooms, each optionally
 * carrying a LableBean tag. The values are read through getters; the single setter,
 * setPlayerStatus, flips a flag on one room so a list can show which voice intro is playing.
 * LableBean is also reused by the home page's column entries.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of a home channel's room list.
 */
public class HomeChannelListBean {
    /**
     * An int that is 0 when nothing assigns it.
     */
    private int totalPages;
    private List<ResultBean> result;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One room. playerStatus is local: whether its voice intro is playing.
     */
    public static class ResultBean {
        /**
         * A long, while roomNo is a separate string, so the two are not the same value.
         */
        private long id;
        private String roomName;
        private String roomNo;
        private String cover;
        private String heatTop;
        /**
         * An int flag that is 0 when unset.
         */
        private int isLock;
        private String strutNumber;
        private String voiceUrl;
        /** Length of the voice intro in seconds, as text. */
        private String voiceTime;
        private boolean showTopFlag;
        private LableBean lable;
        /**
         * Defaults to false, so every room starts as not playing until setPlayerStatus(true) is
         * called.
         */
        private boolean playerStatus;

        public long getId() {
            return id;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getCover() {
            return cover;
        }

        public String getHeatTop() {
            return heatTop;
        }

        public int getIsLock() {
            return isLock;
        }

        public String getStrutNumber() {
            return strutNumber;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public boolean isShowTopFlag() {
            return showTopFlag;
        }

        public LableBean getLable() {
            return lable;
        }

        public boolean isPlayerStatus() {
            return playerStatus;
        }

        public void setPlayerStatus(boolean playerStatus) {
            this.playerStatus = playerStatus;
        }
    }

    /**
     * The room's tag: its text and gradient colours.
     */
    public static class LableBean {
        /**
         * The tag text shown on the room.
         */
        private String lable;
        /**
         * beginColor and endColor are strings and must be parsed into colours before drawing;
         * nothing here validates them.
         */
        private String beginColor;
        private String endColor;

        public String getLable() {
            return lable;
        }

        public String getBeginColor() {
            return beginColor;
        }

        public String getEndColor() {
            return endColor;
        }
    }
}
