package com.elvovel.chatroom.entity.event;

/**
 * A share succeeded; type is the sharing dialog's type, when it has one.
 */
public class ShareSuccessRefreshEvent {
    public String type;

    public ShareSuccessRefreshEvent() {
    }

    public ShareSuccessRefreshEvent(String type) {
        this.type = type;
    }
}
