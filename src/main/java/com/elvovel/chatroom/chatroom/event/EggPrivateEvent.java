package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.PlatMute;

/**
 * A prize notification addressed to the current user.
 */
public class EggPrivateEvent {
    public PlatMute data;

    public EggPrivateEvent(PlatMute data) {
        this.data = data;
    }
}
