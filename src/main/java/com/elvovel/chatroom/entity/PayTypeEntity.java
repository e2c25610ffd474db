package com.elvovel.chatroom.entity;

/**
 * A tab: its id and title.
 */
public class PayTypeEntity {
    public String id;
    public String title;

    public PayTypeEntity(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
