package com.elvovel.chatroom.util;

import android.os.SystemClock;

/**
 * Tells a tap that follows the previous one too closely, so a double tap opens one screen.
 */
public class RapidTapGuard {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastTapTime;

    /**
     * True when less than MIN_INTERVAL_MS passed since the last accepted tap; only accepted taps
     * move the reference time.
     */
    public static synchronized boolean isRapidTap() {
        long now = SystemClock.elapsedRealtime();
        if (lastTapTime != 0 && now - lastTapTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastTapTime = now;
        return false;
    }
}
