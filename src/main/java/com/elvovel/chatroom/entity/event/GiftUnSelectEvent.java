/*
 * Pairs a gift list entry with a long giftId. The two-argument constructor stores its first
 * argument, named positon, as the giftId; setGiftId accepts an int, which is widened to long.
 */
package com.elvovel.chatroom.entity.event;

import com.elvovel.chatroom.entity.GiftData;

public class GiftUnSelectEvent {
    GiftData.ListBean data;
    private long giftId;

    public GiftUnSelectEvent() {
    }

    public GiftUnSelectEvent(long positon, GiftData.ListBean data) {
        this.giftId = positon;
        this.data = data;
    }

    public GiftData.ListBean getData() {
        return data;
    }

    public void setData(GiftData.ListBean data) {
        this.data = data;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
