package com.elvovel.chatroom.entity.event;

/**
 * A tarot game was played with the emoji eid.
 */
public class ToleEvent {
    public String eid;
    public String gameType;

    public ToleEvent(String eid, String gameType) {
        this.eid = eid;
        this.gameType = gameType;
    }
}
