package com.elvovel.chatroom.entity;

/**
 * Switches for the magic box and invite code entries (1 shows the entry).
 */
public class MagicBoxAndInviteCodeBean {
    public int magic_box;
    public int invite_code;
}
