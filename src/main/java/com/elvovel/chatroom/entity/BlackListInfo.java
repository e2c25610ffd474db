/*
 * Holds one blocked IM account with the nickName and avator shown for it. Every field has a plain
 * getter and setter with no check, so any may be null.
 */
package com.elvovel.chatroom.entity;

/**
 * A blocked IM account.
 */
public class BlackListInfo {
    private String account;
    private String avator;
    private String nickName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
