package com.elvovel.chatroom.entity;

/**
 * A favourite voice/music item as kept in the local lists; url is stored encrypted.
 */
public class MusicEntity {
    public String id;
    public String title;
    public String url;
}
