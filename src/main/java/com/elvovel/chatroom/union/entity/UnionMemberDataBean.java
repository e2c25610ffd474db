/*
 * startVoice is the only field with a setter, so it is the only one a screen can change after the
 * object is filled in; the rest keep whatever values they were given.
 */
package com.elvovel.chatroom.union.entity;

/**
 * A member of the user's union, with the voice card the member list plays.
 */
public class UnionMemberDataBean {
    /**
     * id is text here, unlike the int ids of the union lobby beans, so compare it with equals, not
     * ==.
     */
    private String id;
    private String nickname;
    private String headimage;
    private String introduction;
    private String voicePath;
    /**
     * voiceTime is a plain int, so it reads as 0 when no value was filled in.
     */
    private int voiceTime;
    private boolean guildChief;
    private String followRoomId;
    private int position;
    private boolean startVoice;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public boolean isGuildChief() {
        return guildChief;
    }

    public String getFollowRoomId() {
        return followRoomId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isStartVoice() {
        return startVoice;
    }

    public void setStartVoice(boolean startVoice) {
        this.startVoice = startVoice;
    }
}
