package com.elvovel.chatroom.entity.event;

import com.elvovel.chatroom.entity.MyBagGiftData;

/**
 * The user's gift bag, or null when loading it failed.
 */
public class GiftBagListEvent {
    public MyBagGiftData dataList;

    public GiftBagListEvent(MyBagGiftData dataList) {
        this.dataList = dataList;
    }
}
