package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The shop: the user's balance, the prop classes (tabs) and one page of props.
 */
public class ShopData {
    public long balance;
    public List<ClassifyData> classifyData;
    public PropsData propsData;

    /**
     * One page of props.
     */
    public static class PropsData {
        public int totalPages;
        public List<PropsListData> result;
    }
}
