package com.elvovel.chatroom.entity;

/**
 * A prop class of the shop (a tab): id, title and kind.
 */
public class ClassifyData {
    public String id;
    public String name;
    public int type;
}
