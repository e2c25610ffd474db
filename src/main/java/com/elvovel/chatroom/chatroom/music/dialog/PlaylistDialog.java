package com.elvovel.chatroom.chatroom.music.dialog;

/**
 * The playlist screen that MusicPlayAdapter's rows act on.
 */
public interface PlaylistDialog {
    void removeSong(int position);
}
