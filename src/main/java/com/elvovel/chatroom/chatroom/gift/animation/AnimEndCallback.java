package com.elvovel.chatroom.chatroom.gift.animation;

/**
 * Told when a banner or notice animation has finished, so the next queued one can show.
 */
public interface AnimEndCallback {
    void onAnimEnd();
}
