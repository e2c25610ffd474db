package com.elvovel.chatroom.lifecycle;

/**
 * Reports the outcome of setting a ringtone, as a message to show.
 */
public interface RingSettingListener {
    void onRingSetting(String msg);
}
