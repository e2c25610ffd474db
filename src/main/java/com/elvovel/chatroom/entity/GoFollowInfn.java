package com.elvovel.chatroom.entity;

/**
 * Reply of "go to the room a user is in": code 200 and the room id in data.
 */
public class GoFollowInfn {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
