package com.elvovel.chatroom.entity;

/**
 * A cell of a picture grid: type 0 the add button, 1 a picture at picUrl.
 */
public class PublishingDynamicBean {
    public int type;
    public String picUrl;
}
