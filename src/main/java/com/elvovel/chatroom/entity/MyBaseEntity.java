package com.elvovel.chatroom.entity;

/**
 * Plain reply of the older (Volley) endpoints: ret "0" means success, msg is the message.
 */
public class MyBaseEntity {
    public String ret;
    public String msg;
}
