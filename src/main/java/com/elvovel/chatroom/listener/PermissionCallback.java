package com.elvovel.chatroom.listener;

import java.util.List;

/**
 * Result of a runtime permission request (BaseGiftActivity.requestRuntimePermission).
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
