package com.elvovel.chatroom.entity;

/**
 * The WeChat mini program that takes a payment: its original id and page path.
 */
public class WechatSmallData {
    public String userName;
    public String path;
}
