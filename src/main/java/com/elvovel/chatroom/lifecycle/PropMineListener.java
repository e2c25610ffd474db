package com.elvovel.chatroom.lifecycle;

/**
 * Taps on a prop the user owns: use it, take it off, or preview its picture.
 */
public interface PropMineListener {
    void onUse(int id);

    void onScan(String url);

    void onCancel(int id);
}
