package com.elvovel.chatroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elvovel.chatroom.stub.server.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (README): runs the app in Robolectric from the manifest's launcher activity,
 * with the stand-in backend on loopback, and prints each screen it reaches. A stored user id can
 * be given with -Dchatroom.user=ID (the seed has 10001).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        System.setProperty(StubBackend.BASE_URL_PROPERTY, StubBackend.start());
        String user = System.getProperty("chatroom.user", "");
        if (!user.isEmpty()) {
            MyApplication.setUserId(user);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.elvovel.chatroom");
        launch.setComponent(MyApplication.getInstance().getPackageManager()
                .resolveActivity(launch, 0).getComponentInfo().getComponentName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (int step = 0; screen != null && step < 5; step++) {
            System.out.println("[start] screen: " + screen.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        StubBackend.stop();
    }
}
