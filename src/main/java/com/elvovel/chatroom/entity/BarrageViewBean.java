package com.elvovel.chatroom.entity;

/**
 * One item of the home chat-square barrage; mType is the view type the adapter matches on.
 */
public class BarrageViewBean {
    private String mType;
    private String content;
    private String headPictureUrl;

    public BarrageViewBean(String mType) {
        this.mType = mType;
    }

    public String getmType() {
        return mType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }
}
