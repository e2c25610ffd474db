/*
 * Plain mutable holder with a getter and a setter for each of its seven fields and no checks of
 * any kind, so whatever a setter receives, null or empty text or any int, is stored and later
 * returned as given.
 */
package com.elvovel.chatroom.entity.event;

/**
 * The chat square's paid headline, posted to the room's hot message page.
 */
public class HotUserInfoBean {
    private String uid;
    private String nickname;
    private String headimage;
    private String content;
    private int level;
    private int sex;
    /**
     * An int, so the fee is a whole number between the int limits; nothing here rejects a negative
     * value.
     */
    private int fee;

    /**
     * Getters return the field as stored, nothing derived or defaulted: an unset String reads as
     * null, an unset int as 0.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
