package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of the likes the user received.
 */
public class PraiseEntity {
    public List<ListBean> list;
    public int hasNextPage;

    /**
     * A like: who, when and on what.
     */
    public static class ListBean {
        public String unid;
        public String nickname;
        public String imgphoto;
        public String adate;
        public String title;
        public String info;
    }
}
