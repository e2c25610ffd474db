package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The reward ranking and the user's own entry.
 */
public class RewardListInfo {
    public ListBean user;
    public List<ListBean> list;

    /**
     * A rewarder and the amount paid.
     */
    public static class ListBean {
        public String unid;
        public String nickname;
        public String paymoney;
        public String imgphoto;
        public String img;
    }
}
