package com.elvovel.chatroom.entity;

/**
 * Reply of buying/using/cancelling a head or seat prop.
 */
public class BuyPropBean {
    private int purchasedId;

    public int getPurchasedId() {
        return purchasedId;
    }
}
