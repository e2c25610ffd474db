package com.elvovel.chatroom.entity;

/**
 * The WeChat pay request data of an order.
 */
public class WechatData {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
