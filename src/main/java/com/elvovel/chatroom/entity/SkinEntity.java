package com.elvovel.chatroom.entity;

/**
 * A skin; isneedsf "yes" while it has to be bought.
 */
public class SkinEntity {
    public String id;
    public String title;
    public String img;
    public String sfimg;
    public String isneedsf;
}
