package com.elvovel.chatroom.entity;

/**
 * A prop in the shop; isHave 1 when owned, isUse 1 when in use, days 0 for ever.
 */
public class PropsListData {
    public String id;
    public int type;
    public String name;
    public String iconUrl;
    public String animationUrl;
    public int price;
    public int days;
    public int isHave;
    public int isUse;
}
