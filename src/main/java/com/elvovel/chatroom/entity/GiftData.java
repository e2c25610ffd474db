package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One gift category (tab) of the gift panel, or one page of it.
 */
public class GiftData {
    public String name;
    public List<ListBean> list;

    public static class ListBean {
    }
}
