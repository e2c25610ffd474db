package com.elvovel.chatroom.entity.chatroom;

public class TreasureBoxMessage {
}
