package com.elvovel.chatroom.entity;

/**
 * The vivo entry switch ("1" shows it) and its page.
 */
public class VivoBean {
    public String is_open;
    public String url;
}
