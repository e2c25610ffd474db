package com.elvovel.chatroom.entity.chatroom;

import java.util.List;

/**
 * The egg pools of a room and the user's balance.
 */
public class PoolData {
    public long balance;
    public List<PoolBean> list;
}
