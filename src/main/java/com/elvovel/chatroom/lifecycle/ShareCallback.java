package com.elvovel.chatroom.lifecycle;

/**
 * Told which app a share button opened (its package name).
 */
public interface ShareCallback {
    void onShare(String packageName);
}
