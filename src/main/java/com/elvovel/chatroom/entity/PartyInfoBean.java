package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * "My party": the user's own room and one page of the rooms the user follows.
 */
public class PartyInfoBean {
    private int totalPages;
    private HomeChannelListBean.ResultBean userRoom;
    private List<ResultBean> result;

    public int getTotalPages() {
        return totalPages;
    }

    public HomeChannelListBean.ResultBean getUserRoom() {
        return userRoom;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A followed room; attention 1 or 2 means followed.
     */
    public static class ResultBean extends HomeChannelListBean.ResultBean {
        private int attention;

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }
    }
}
