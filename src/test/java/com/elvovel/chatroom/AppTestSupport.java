package com.elvovel.chatroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.stub.server.StubBackend;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.NetworkMonitor;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.netease.nimlib.sdk.inprocess.NimEngine;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the flow tests: the stand-in backend runs on loopback for the whole run and the app's
 * base URL points at it; each test starts with empty preferences and an empty IM engine.
 */
public abstract class AppTestSupport {

    @BeforeClass
    public static void startBackend() {
        System.setProperty(StubBackend.BASE_URL_PROPERTY, StubBackend.start());
        // Each test class starts from the seed, whatever the classes before it wrote.
        StubBackend.reset();
    }

    @Before
    public void freshState() throws Exception {
        // The preference helper and the cached user are per-process singletons; each test has a
        // new Application, so they are dropped and rebuilt from it.
        setStatic(SharedPrefsManager.class, "instance", null);
        setStatic(MyApplication.class, "userInfo", null);
        setStatic(MyApplication.class, "sessionReady", false);
        setStatic(NetworkMonitor.class, "instance", null);
        // The event bus too: screens of earlier tests are never destroyed and would still hear
        // this test's events (and run their work again).
        setStatic(EventBus.class, "defaultInstance", null);
        NimEngine.get().reset();
        allowTaps();
    }

    /** The activities a test started, ended after it as the system would (their timers stop). */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @After
    public void idleRest() throws Exception {
        // Answers still on their way are delivered while their screens are alive (OkHttp names
        // the thread of a call in flight after its URL).
        for (int i = 0; i < 100 && callsInFlight(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException | Error alreadyGone) {
                // finished or destroyed by the test itself
            }
        }
        STARTED.clear();
    }

    /**
     * The tap guards keep their last tap in static fields, on a clock that starts again in each
     * test: a tap of an earlier test would make the first one here look too fast.
     */
    public static void allowTaps() throws Exception {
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

    private static boolean callsInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (answers from the backend arrive there). */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        if (!condition.call()) {
            throw new AssertionError("condition not reached");
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return build(type, intent).setup().get();
    }

    /** An activity's controller, kept to be ended after the test. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller;
    }

    /** Brings up the room screen the intent names and lets its setup run. */
    protected static ActivityController<RoomActivity> open(Intent intent) {
        ActivityController<RoomActivity> controller = build(RoomActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller;
    }

    /** Whether the room screen is open on the room of this name and number. */
    protected static boolean showsRoom(RoomActivity room, String name, String number) {
        return !room.isFinishing()
                && name.equals(((TextView) room.findViewById(R.id.tv_room_name)).getText().toString())
                && number.equals(((TextView) room.findViewById(R.id.tv_room_id)).getText().toString());
    }

    /** The activity the given one started last, built and brought up as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
