package com.elvovel.chatroom.entity.chatroom;

import com.elvovel.chatroom.entity.GiftData;

import java.util.ArrayList;

/**
 * The gift panel: its categories and the user's balance.
 */
public class GiftListData {
    public ArrayList<GiftData> categories;
    public long balance;
}
