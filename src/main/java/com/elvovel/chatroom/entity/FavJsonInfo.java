package com.elvovel.chatroom.entity;

/**
 * A favourites folder and its voices, as sent to the server.
 */
public class FavJsonInfo {
    public String folder_name;
    public String[] music_id;
}
