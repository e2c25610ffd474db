/*
 * Carries one page of a ranking: rankList holds the ranked users, self holds the user's own entry
 * in the same RankListBean shape, and total and totalPages are the paging counts. amount is the
 * only public field, and the only one that can be written from outside; the rest are read through
 * getters.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * A charm or consume ranking page with the user's own place (self).
 */
public class RoomRankData {
    /**
     * Has no default value, so it stays null if it is never assigned.
     */
    private RankListBean self;
    private List<RankListBean> rankList;
    private int total;
    private int totalPages;
    /**
     * A public String, unlike the private fields around it; the class gives it no format.
     */
    public String amount;

    public RankListBean getSelf() {
        return self;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * A ranked user; extra is the distance to the one above.
     */
    public static class RankListBean {
        private String uid;
        private String nickname;
        private String headimage;
        private String strutNumber;
        private int sex;
        private int level;
        /**
         * balance is numeric (a long), while charm and extra below are kept as Strings and are not
         * parsed here.
         */
        private long balance;
        private String charm;
        private String extra;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getStrutNumber() {
            return strutNumber;
        }

        public int getSex() {
            return sex;
        }

        public int getLevel() {
            return level;
        }

        public long getBalance() {
            return balance;
        }

        public String getCharm() {
            return charm;
        }

        public String getExtra() {
            return extra;
        }
    }
}
