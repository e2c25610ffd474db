package com.elvovel.chatroom.music;

/**
 * A song file found on the device.
 */
public class SongItem {
    public String path;
}
