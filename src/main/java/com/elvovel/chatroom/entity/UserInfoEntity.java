package com.elvovel.chatroom.entity;

/**
 * Reply carrying the user's profile (user info, profile edit, wallet refresh). Some callers read
 * the profile from userinfo, others take the reply itself as the profile: it is both, the same
 * keys at the top and under "userinfo".
 */
public class UserInfoEntity extends UserInfo {
    public UserInfo userinfo;
}
