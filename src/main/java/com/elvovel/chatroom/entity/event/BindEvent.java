package com.elvovel.chatroom.entity.event;

/**
 * A phone number was bound to the account.
 */
public class BindEvent {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public BindEvent(String phone) {
        this.phone = phone;
    }
}
