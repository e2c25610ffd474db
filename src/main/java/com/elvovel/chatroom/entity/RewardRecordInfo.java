package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of the user's rewards.
 */
public class RewardRecordInfo {
    public List<ListBean> list;
    public int hasNextPage;

    /**
     * A reward: to whom, when and how much.
     */
    public static class ListBean {
        public String unid;
        public String nickname;
        public String imgphoto;
        public String img;
        public String adate;
        public String paymoney;
    }
}
