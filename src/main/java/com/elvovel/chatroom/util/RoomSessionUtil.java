package com.elvovel.chatroom.util;

import android.app.Activity;

import com.elvovel.chatroom.MyApplication;

/**
 * Marks the room session as running once the room screen has entered its room.
 */
public class RoomSessionUtil {

    public static void start(Activity activity) {
        MyApplication.setSessionReady(true);
    }
}
