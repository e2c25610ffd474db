package com.elvovel.chatroom.entity.chatroom;

/**
 * One magic emoji of the room's emoji panel; the result fields hold the last game played with it.
 */
public class Emoj {
    private String eid;
    private String title;
    private String iconUrl;
    private String iconGifUrl;
    private String gameType;
    private int randomMin;
    private int randomMax;
    public int resultOne;
    public int resultTwo;
    public int resultThree;

    public String getEid() {
        return eid;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconGifUrl() {
        return iconGifUrl;
    }

    public String getGameType() {
        return gameType;
    }

    public int getRandomMin() {
        return randomMin;
    }

    public int getRandomMax() {
        return randomMax;
    }
}
