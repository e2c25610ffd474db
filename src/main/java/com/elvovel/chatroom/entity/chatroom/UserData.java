package com.elvovel.chatroom.entity.chatroom;

/**
 * Reply of the user profile/detail requests; its content is not read.
 */
public class UserData {
}
