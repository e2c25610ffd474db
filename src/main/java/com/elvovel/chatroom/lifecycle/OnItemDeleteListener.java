package com.elvovel.chatroom.lifecycle;

/**
 * The delete mark of a list row was tapped.
 */
public interface OnItemDeleteListener {
    void onItemDelete(int position);
}
