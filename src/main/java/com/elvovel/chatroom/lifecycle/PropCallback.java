package com.elvovel.chatroom.lifecycle;

/**
 * Result of using or taking off a prop (HenpiUtil.usePropItem / cancelPropItem).
 */
public interface PropCallback {
    void onResult(String msg);
}
