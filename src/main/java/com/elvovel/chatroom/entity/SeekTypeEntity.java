package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The tabs of the seek screen.
 */
public class SeekTypeEntity {
    public List<ListBean> list;

    /**
     * A tab; ismr 1 marks the one shown first.
     */
    public static class ListBean {
        public int type;
        public String typename;
        public int ismr;
    }
}
