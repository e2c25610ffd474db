package com.elvovel.chatroom.entity.event;

/**
 * Voice playback changed; "stop" stops the lists' players.
 */
public class PlayerEvent {
    public String player_status;
}
