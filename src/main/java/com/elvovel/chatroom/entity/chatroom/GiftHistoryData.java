package com.elvovel.chatroom.entity.chatroom;

import java.util.List;

/**
 * One page of the room's gift history.
 */
public class GiftHistoryData {
    public List<GiftHistoryBean> result;
}
