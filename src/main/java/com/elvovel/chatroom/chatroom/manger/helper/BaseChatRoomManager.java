package com.elvovel.chatroom.chatroom.manger.helper;

import android.app.Activity;

import com.elvovel.chatroom.chatroom.Activity.RoomActivity;

/**
 * Base of the room screen's helpers (voice, messages, mics, games): each is bound to one
 * RoomActivity and works on that screen's fields.
 */
public class BaseChatRoomManager {

    /**
     * The room screen this helper works for. The voice, message and mic helpers read it as
     * activity, the game helper as roomActivity; both hold the same screen.
     */
    protected RoomActivity activity;
    protected RoomActivity roomActivity;

    public BaseChatRoomManager(Activity activity) {
        this.activity = (RoomActivity) activity;
        this.roomActivity = this.activity;
    }
}
