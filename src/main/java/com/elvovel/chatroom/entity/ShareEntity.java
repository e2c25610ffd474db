package com.elvovel.chatroom.entity;

/**
 * A share: its page, title, text and picture.
 */
public class ShareEntity {
    public String url;
    public String title;
    public String text;
    public String img;
}
