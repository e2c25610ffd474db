package com.elvovel.chatroom.chatroom.event;

/**
 * A prop was picked in the shop.
 */
public class ShopItemSelectedEvent {

}
