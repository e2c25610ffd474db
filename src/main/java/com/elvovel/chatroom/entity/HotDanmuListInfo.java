package com.elvovel.chatroom.entity;

/**
 * Reply of the chat-square list: the same shape as the home page's chat square.
 */
public class HotDanmuListInfo {
    private HomeRecommendEntity.ChatSquareBean data;

    public HomeRecommendEntity.ChatSquareBean getData() {
        return data;
    }
}
