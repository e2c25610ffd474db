package com.elvovel.chatroom.entity.chatroom;

import com.elvovel.chatroom.entity.GiftData;

import java.util.List;

/**
 * Reply of openBox: the prop count left, the prize total and the gifts won.
 */
public class BagGiftData {
    public int propAmount;
    public String totolPrize;
    public List<GiftData.ListBean> list;
}
