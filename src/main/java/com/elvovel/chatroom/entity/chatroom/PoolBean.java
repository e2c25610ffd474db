package com.elvovel.chatroom.entity.chatroom;

import java.util.List;

/**
 * One egg pool: its price (money), the user's props for it, its prizes (list), and after buying
 * props the new balance.
 */
public class PoolBean {
    public String id;
    public int propAmount;
    public long money;
    public long balance;
    public List<TurnableData> list;
}
