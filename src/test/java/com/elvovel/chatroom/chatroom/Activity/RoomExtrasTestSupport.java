package com.elvovel.chatroom.chatroom.Activity;

import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.common.util.ActivityCleaner;

import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The room extras' tests: a room of the seed, with the click guards fresh for each test. */
abstract class RoomExtrasTestSupport extends RoomTestSupport {

    /** The click guards keep the last tap time across tests, while each test's clock starts anew. */
    @Before
    public void forgetLastTaps() throws Exception {
        for (Class<?> guard : new Class<?>[]{ActivityCleaner.class, RapidTapGuard.class}) {
            for (Field field : guard.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == long.class
                        && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.setLong(null, 0);
                }
            }
        }
    }
}
