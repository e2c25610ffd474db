package com.elvovel.chatroom.entity.event;

/**
 * Local echo of the user's own chat line (type 1), sticker (2) or game result (3 to 5).
 */
public class ChatEvent {
    public String content;
    public int type;
    public String gameType;
    public int resultOne;
    public int resultTwo;
    public int resultThree;

    public ChatEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
