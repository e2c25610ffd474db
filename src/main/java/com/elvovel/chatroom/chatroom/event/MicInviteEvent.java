package com.elvovel.chatroom.chatroom.event;

/**
 * An invitation to a mic: who invited, and the user invited.
 */
public class MicInviteEvent {
    public String inviterUid;
    public String targetUid;

    public MicInviteEvent(String inviterUid, String targetUid) {
        this.inviterUid = inviterUid;
        this.targetUid = targetUid;
    }
}
