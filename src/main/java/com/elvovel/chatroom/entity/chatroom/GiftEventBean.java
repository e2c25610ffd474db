package com.elvovel.chatroom.entity.chatroom;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift event: the room gift notification, the gift/prize/bonus broadcasts, and the reply of
 * sending a gift (balance, bizId, giftBalance).
 */
public class GiftEventBean {
    public String type;
    public String roomId;
    public RoomUserBean fromUsers;
    public List<RoomUserBean> toUsers;
    public long giftId;
    public String giftName;
    public String giftIcon;
    public String animationUrl;
    public int giftNum;
    public int preGiftSum;
    public int isCombo;
    public int model;
    public String content;
    public long amount;
    public long balance;
    public String bizId;
    public int giftBalance;
    public ArrayList<ActionBean> display;
}
