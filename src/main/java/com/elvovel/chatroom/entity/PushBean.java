package com.elvovel.chatroom.entity;

/**
 * A notification's action and its target (room, page or user).
 */
public class PushBean {
    public String action;
    public String roomId;
    public String url;
    public String uid;
}
