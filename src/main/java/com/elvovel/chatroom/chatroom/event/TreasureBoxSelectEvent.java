package com.elvovel.chatroom.chatroom.event;

/**
 * A box of the history list was chosen; its results are to be shown.
 */
public class TreasureBoxSelectEvent {
    public String boxId;

    public TreasureBoxSelectEvent(String boxId) {
        this.boxId = boxId;
    }
}
