/*
 * Checks where the splash screen sends the app after its delay: to login when no user id is
 * stored, and to the home screen with its hot room list when one is. When relaunched with the
 * brought-to-front flag, it starts nothing. splashThenNext advances the main looper by 2000 ms,
 * asserts that the splash has finished and returns the activity it started, so each test sets any
 * user id before calling it.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.HomeUnionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash routes a new user to login, a stored one to the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTestSupport {

    /**
     * The 2000 ms idle lets the splash's delayed work run; a longer delay would leave isFinishing
     * false and fail the assertion.
     */
    private static Activity splashThenNext() throws Exception {
        StartActivity splash = start(StartActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return follow(splash);
    }

    @Test
    public void firstStartOpensLogin() throws Exception {
        assertTrue(splashThenNext() instanceof LoginActivity);
    }

    @Test
    public void broughtBackToFrontTheSplashOnlyCloses() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a relaunch. The splash must close without starting
        // anything, which a null next intent proves.
        Intent relaunch = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        StartActivity splash = start(StartActivity.class, relaunch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedUserOpensHomeWithTheSeedRooms() throws Exception {
        // Storing a user id before the splash runs is what switches the route from login to home.
        MyApplication.setUserId("10001");
        Activity next = splashThenNext();
        assertTrue(next instanceof MainActivity);
        // The fromstart extra defaults to false here, so this passes only if the splash set it to
        // true.
        assertTrue(next.getIntent().getBooleanExtra("fromstart", false));
        MainActivity main = (MainActivity) next;
        assertTrue(main.currentFragment instanceof HomeUnionFragment);

        RecyclerView hot = main.findViewById(R.id.hot_recyclerview);
        // The rooms arrive asynchronously, so the test waits for an adapter holding exactly the
        // two seed rooms. Checking at once could find no adapter.
        idleUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 2);
        // Robolectric does no layout on its own, so the list is measured and laid out at 1080 by
        // 1920 to create row views. Without this, getChildAt returns null.
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 1080, 1920);
        assertEquals("午后电台", roomNameIn(hot.getChildAt(0)));
        assertEquals("夜听故事", roomNameIn(hot.getChildAt(1)));
    }

    /**
     * Reads the room name from a row's anchor_name text view.
     */
    private static String roomNameIn(View row) {
        return ((TextView) row.findViewById(R.id.anchor_name)).getText().toString();
    }
}
