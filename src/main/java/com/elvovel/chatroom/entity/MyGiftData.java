package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of the gifts the user received.
 */
public class MyGiftData {
    public List<ListBean> list;
    public int hasNextPage;
    public int totalNum;

    /**
     * A received gift and its sender.
     */
    public static class ListBean {
        public String nickname;
        public String sextype;
        public String adate;
        public String gift_id;
        public String num;
        public String imgphoto;
    }
}
