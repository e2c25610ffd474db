/*
 * Bundles the three values of an activity result into one object so they travel together; all
 * three are set once by the constructor and only read back through getters afterwards.
 */
package com.elvovel.chatroom.entity.event;

import android.content.Intent;

/**
 * An activity result meant for the room's private chat page.
 */
public class RoomPriChatEvent {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public RoomPriChatEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
