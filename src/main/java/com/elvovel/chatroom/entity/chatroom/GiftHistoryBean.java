package com.elvovel.chatroom.entity.chatroom;

/**
 * One row of the room's gift history.
 */
public class GiftHistoryBean {
    public String fromUserHeadImg;
    public String fromUserNickName;
    public String toUserHeadImg;
    public String toUserNickName;
    public int giftNum;
    public String giftIcon;
}
