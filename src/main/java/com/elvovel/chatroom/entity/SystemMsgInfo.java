/*
 * Public-field message holder; adate is a String, so no date parsing happens here.
 */
package com.elvovel.chatroom.entity;

/**
 * A system message.
 */
public class SystemMsgInfo {
    public String title;
    public String content;
    public String adate;
}
