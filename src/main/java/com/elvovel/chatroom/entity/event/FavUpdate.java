package com.elvovel.chatroom.entity.event;

/**
 * The favourites changed.
 */
public class FavUpdate {

}
