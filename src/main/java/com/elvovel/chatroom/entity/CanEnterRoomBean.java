package com.elvovel.chatroom.entity;

/**
 * Reply of the can-enter-room check: status is "allow", "in", "locked", "kickout" or "full".
 */
public class CanEnterRoomBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
