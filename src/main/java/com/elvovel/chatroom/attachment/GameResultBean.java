package com.elvovel.chatroom.attachment;

/**
 * A magic emoji or game played in the room: who sent it, which emoji and its results.
 */
public class GameResultBean {
    public SenderInfo sender;
    public int position;
    public String iconGifUrl;
    public String iconUrl;
    public String faceSvgaUrl;
    public String gameType;
    public int randomMin;
    public int randomMax;
    public String eid;
    public int resultOne;
    public int resultTwo;
    public int resultThree;
    public int magicEmId;
    public int result;
    public String strutNumber;

    public static class SenderInfo {
        public String nickname;
        public String userId;
        public String headimage;
        public int userType;
        public int level;
        public int sex;
    }
}
