/*
 * Wraps one GiftListData reference, possibly null, in a public field for posting.
 */
package com.elvovel.chatroom.entity.event;

import com.elvovel.chatroom.entity.chatroom.GiftListData;

public class GiftListEvent {
    public GiftListData dataList;

    public GiftListEvent(GiftListData dataList) {
        this.dataList = dataList;
    }
}
