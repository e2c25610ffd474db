/*
 * Drives the floating favourites window that appears while the app is in the background. With the
 * float option on and overlay drawing allowed, stopping an activity must add the ball to the
 * window manager. Tapping the ball opens FloatBigWindow with one folder; the folder lists two
 * tracks, and tapping the first plays it. The delay list's row 5 then sets a five-second delay.
 * noFloatingWindow runs before and after each test, turning the option off and clearing the
 * manager's singleton so a ball from one test does not carry into the next.
 */
package com.elvovel.chatroom.widget.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.EmojiPackageActivity;
import com.elvovel.chatroom.activity.ProfileTestSupport;
import com.elvovel.chatroom.util.NetworkAudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

/** The floating favourites window: the ball in the background, folders, a track, the delay. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowFlowTest extends ProfileTestSupport {

    @Before
    @After
    public void noFloatingWindow() throws Exception {
        // Turns the app-wide float flag off and nulls FloatWindowManager's private static instance
        // field by reflection.
        MyApplication.setShowFloatWindow(false);
        Field instance = FloatWindowManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Returns the first view of the given class among the views added to the application's window
     * manager, or null when there is none.
     */
    private static <T extends View> T shownWindow(Class<T> type) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (View v : views) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    /**
     * Waits for the adapter to hold exactly count rows, then measures and lays the list out at 600
     * by 1200 pixels. This makes RecyclerView create the child views that getChildAt returns.
     */
    private static RecyclerView rows(View window, int id, int count) throws Exception {
        RecyclerView list = window.findViewById(id);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list;
    }

    @Test
    public void switchedOnTheBallShowsInTheBackgroundAndAFavouritePlays() throws Exception {
        loginAs("10002");
        MyApplication.setShowFloatWindow(true);
        // Grants overlay drawing so the floating window may be added.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<EmojiPackageActivity> screen =
                Robolectric.buildActivity(EmojiPackageActivity.class, new Intent()).setup();
        // Pausing and stopping the only screen puts the app in the background, which is when the
        // ball is expected to show.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        AssistTouchView ball = shownWindow(AssistTouchView.class);
        assertTrue(ball != null && FloatWindowManager.getInstance().isShowing());

        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as a tap rather than a drag.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        FloatBigWindow folders = shownWindow(FloatBigWindow.class);
        assertEquals("收藏夹", ((TextView) folders.findViewById(R.id.tv_title)).getText().toString());
        rows(folders, R.id.listview, 1).getChildAt(0).performClick();

        String url = "https://cdn.music.example/fav/m1.mp3";
        // Registers the first track's URL with ShadowMediaPlayer as 60-second media so the player
        // can prepare it. The URL must be the one the favourites list returns.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        rows(folders, R.id.listview2, 2).getChildAt(0).performClick();
        // NetworkAudioPlayer.isPlaying is a static flag, polled until playback starts.
        idleUntil(() -> NetworkAudioPlayer.isPlaying);

        folders.findViewById(R.id.tv_delayed).performClick();
        // After the delay button, the same listview holds 11 rows, and tapping index 5 sets a
        // delay of 5 seconds.
        rows(folders, R.id.listview, 11).getChildAt(5).performClick();
        assertTrue(MyApplication.isDelay());
        assertEquals(5, MyApplication.getDelayTime());
        assertEquals("延时：5秒后>", ((TextView) folders.findViewById(R.id.tv_delayed)).getText().toString());
    }
}
