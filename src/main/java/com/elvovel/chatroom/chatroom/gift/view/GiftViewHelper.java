package com.elvovel.chatroom.chatroom.gift.view;

/**
 * Held by RoomGiftDialog; the dialog calls nothing on it.
 */
public class GiftViewHelper {
}
