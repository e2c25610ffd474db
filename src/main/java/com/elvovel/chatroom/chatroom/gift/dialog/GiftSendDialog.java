package com.elvovel.chatroom.chatroom.gift.dialog;

import com.elvovel.chatroom.entity.GiftData;

/**
 * Sends the gifts chosen in the room's gift dialog and combo panel (RoomGiftManager).
 */
public interface GiftSendDialog {
    /**
     * Sends the chosen gift again, count at a time, to the receivers of the last send.
     */
    void sendGift(int count);

    /**
     * First send of a gift to the receivers (comma-separated uids).
     */
    void sendGiftWithBean(GiftData.ListBean bean, String toUids, int number, long balance);
}
