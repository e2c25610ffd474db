/*
 * Wraps one GiftHistoryData object in a public field; null is accepted as given.
 */
package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.GiftHistoryData;

public class GiftHistoryEvent {
    public GiftHistoryData data;

    public GiftHistoryEvent(GiftHistoryData data) {
        this.data = data;
    }
}
