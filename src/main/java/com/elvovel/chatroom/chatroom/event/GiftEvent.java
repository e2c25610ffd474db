package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.GiftEventBean;

/**
 * A gift or prize broadcast to show in the app-wide banner.
 */
public class GiftEvent {
    public GiftEventBean bean;

    public GiftEvent(GiftEventBean bean) {
        this.bean = bean;
    }
}
