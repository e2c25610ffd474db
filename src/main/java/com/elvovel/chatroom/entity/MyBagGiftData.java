package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The user's gift bag: its gifts and their total value.
 */
public class MyBagGiftData {
    public List<GiftData.ListBean> list;
    public long amount;
}
