/*
 * Carries three switch settings as raw strings with plain getters and setters; nothing here parses
 * them, so callers decide how a value such as an on or off flag is spelled.
 */
package com.elvovel.chatroom.entity;

public class ChatRoomSwitchBean {
    private String isDelayYunXinLogin;
    private String isOpenChatRoom;
    private String isShowAd;

    public String getIsDelayYunXinLogin() {
        return isDelayYunXinLogin;
    }

    public String getIsOpenChatRoom() {
        return isOpenChatRoom;
    }

    public String getIsShowAd() {
        return isShowAd;
    }

    public void setIsDelayYunXinLogin(String isDelayYunXinLogin) {
        this.isDelayYunXinLogin = isDelayYunXinLogin;
    }

    public void setIsOpenChatRoom(String isOpenChatRoom) {
        this.isOpenChatRoom = isOpenChatRoom;
    }

    public void setIsShowAd(String isShowAd) {
        this.isShowAd = isShowAd;
    }
}
