package com.elvovel.chatroom.chatroom.event;

/**
 * A prop was bought.
 */
public class ShopBuyEvent {
    public String propsId;

    public ShopBuyEvent(String propsId) {
        this.propsId = propsId;
    }
}
