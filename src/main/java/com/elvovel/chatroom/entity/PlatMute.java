package com.elvovel.chatroom.entity;

/**
 * Content of a NIM custom notification: the platform mute flag, and for the mute and prize types
 * the user it is addressed to.
 */
public class PlatMute {
    public boolean isPlatMute;
    public String type;
    public String userId;
    public String toUserId;
    public String toUserNickName;
    public int toUserLevel;
    public int toUserSex;
    public String toUserHeadImg;
    public String content;
}
