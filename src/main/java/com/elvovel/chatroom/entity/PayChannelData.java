package com.elvovel.chatroom.entity;

/**
 * A recharge channel; channel is its kind (1 Alipay, 2 WeChat, ...), url the page of web channels.
 */
public class PayChannelData {
    public int channel;
    public String name;
    public String iconUrl;
    public String url;
}
