/*
 * Shared connectivity check: one instance per process holds a context, and isConnected asks
 * ConnectivityManager for the active network on each call, so the answer is never cached.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected network, for the HTTP tasks' offline checks.
 */
public class NetworkMonitor {
    private static NetworkMonitor instance;
    private final Context context;

    private NetworkMonitor(Context context) {
        this.context = context;
    }

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            // The application context is kept so the singleton holds no activity; any context
            // passed after the first call is ignored.
            instance = new NetworkMonitor(app != null ? app : context);
        }
        return instance;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }
}
