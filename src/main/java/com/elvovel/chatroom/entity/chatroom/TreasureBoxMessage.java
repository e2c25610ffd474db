package com.elvovel.chatroom.entity.chatroom;

import java.util.List;

/**
 * Payload of the treasure box notifications (treasureBoxStart, End, GetSeat, Close, Lowest).
 */
public class TreasureBoxMessage {
    public String type;
    public long boxId;
    public long treasureBoxId;
    public int seats;
    public int maxSeat;
    public int grade;
    public double boxPrice;
    public long endTime;
    public int duration;
    public List<String> joinUserId;
    public String uid;
    public String message;
}
