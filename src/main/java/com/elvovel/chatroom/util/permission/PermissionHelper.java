package com.elvovel.chatroom.util.permission;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sees every runtime-permission result an activity receives (ImageGridActivity hands them over)
 * and keeps the latest answer for each permission.
 */
public class PermissionHelper {
    private static PermissionHelper instance;
    private final Map<String, Boolean> granted = new HashMap<>();

    private PermissionHelper() {
    }

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            granted.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
