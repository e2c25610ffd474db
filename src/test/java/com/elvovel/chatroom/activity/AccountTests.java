package com.elvovel.chatroom.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvovel.chatroom.util.RapidTapGuard;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the account tests share: the tap guard's clock starts over with each test's clock. */
final class AccountTests {

    private AccountTests() {
    }

    /** RapidTapGuard keeps its last tap across tests (a static); each test's clock starts anew. */
    static void allowTaps() throws Exception {
        Field last = RapidTapGuard.class.getDeclaredField("lastTapTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /** A user's pause before the next tap (RapidTapGuard drops taps within 500 ms). */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
