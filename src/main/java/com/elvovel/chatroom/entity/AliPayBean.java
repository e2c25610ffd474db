package com.elvovel.chatroom.entity;

/**
 * An Alipay order as the server hands it out: arg1 salts the key, arg2 is the encrypted order.
 */
public class AliPayBean {
    public String arg1;
    public String arg2;
}
