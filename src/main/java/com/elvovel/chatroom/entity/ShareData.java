package com.elvovel.chatroom.entity;

/**
 * What a share carries.
 */
public class ShareData {
    public ShareEntity share;
}
