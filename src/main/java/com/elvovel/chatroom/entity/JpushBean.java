package com.elvovel.chatroom.entity;

/**
 * A push message's extras: type 12 opens room id; url a page.
 */
public class JpushBean {
    public int type;
    public String id;
    public String url;
}
