package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.ToleBean;

import java.util.ArrayList;

/**
 * The cards drawn in a tarot game ("tarot3" or "tarot5") for the event eventId.
 */
public class TarotEvent {
    public String gameType;
    public ArrayList<ToleBean> toleBeans;
    public String eventId;

    public TarotEvent(String gameType, ArrayList<ToleBean> toleBeans, String eventId) {
        this.gameType = gameType;
        this.toleBeans = toleBeans;
        this.eventId = eventId;
    }
}
