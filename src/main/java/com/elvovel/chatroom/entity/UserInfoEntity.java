package com.elvovel.chatroom.entity;

/**
 * Reply carrying the user's profile (user info, profile edit, wallet refresh).
 */
public class UserInfoEntity {
    public UserInfo userinfo;
}
