package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The results of one treasure box: one row per participant.
 */
public class TreasureBoxResultInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * isFree, best and lowest are 1 when set; getTBoxAllot is the prize level 1 to 5; combo the
     * number of wins in a row.
     */
    public static class DataBean {
        private String nickname;
        private String headImage;
        private long createTime;
        private long earnings;
        private int isFree;
        private int best;
        private int lowest;
        private int getTBoxAllot;
        private int combo;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImage() {
            return headImage;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEarnings() {
            return earnings;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getBest() {
            return best;
        }

        public int getLowest() {
            return lowest;
        }

        public int getGetTBoxAllot() {
            return getTBoxAllot;
        }

        public int getCombo() {
            return combo;
        }
    }
}
