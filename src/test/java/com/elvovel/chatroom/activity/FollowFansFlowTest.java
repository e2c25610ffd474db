/*
 * Exercises the follows and fans screen. An intent extra USER_FANS_FOCUS of 0 opens the follows
 * page, whose fragment has TYPE 1, and 1 opens the fans page, with TYPE 2. The tests page with a
 * pull-up, unfollow through the confirm dialog, follow back, and open a user's profile. They also
 * check that a load tried with no network leaves the list unchanged and loads once the network is
 * back.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.FollowFansListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Follows and fans, opened as the mine tab opens them (USER_FANS_FOCUS 0 follows, 1 fans).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFansFlowTest extends ProfileTestSupport {

    /**
     * The pages are looked up by their TYPE argument, not their position. If no page has that type
     * the test fails with an AssertionError.
     */
    private static FollowFansListFragment page(FollowFansActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowFansListFragment && f.getArguments().getInt("TYPE") == type) {
                return (FollowFansListFragment) f;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    private static RecyclerView rows(FollowFansListFragment page) {
        return page.getView().findViewById(R.id.recycler);
    }

    /**
     * The first idle commits the dialog fragment tagged cancelatten, which would otherwise not be
     * found yet. The second idle runs the confirm click.
     */
    private static void confirmCancel(FollowFansListFragment page) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("cancelatten");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followsPageUnfollowAfterConfirmFollowAgainAndOpenARow() throws Exception {
        loginAs("10111");
        FollowFansActivity screen = start(FollowFansActivity.class, new Intent().putExtra("USER_FANS_FOCUS", 0));
        // Focus 0 opens the follows page, which has TYPE 1.
        FollowFansListFragment follows = page(screen, 1);
        RecyclerView list = rows(follows);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(follows.getView().findViewById(R.id.smartRefreshLayout));
        // Pulling up loads the next page, 10 + 2 = 12 rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 12);

        rowAt(list, 0).findViewById(R.id.follow_status_iv).performClick();
        confirmCancel(follows);
        idleUntil(() -> "取消成功".equals(lastToast()));
        // A fresh screen shows the change on the server: 10 rows, then one more on the next page,
        // 11 instead of 12.
        FollowFansActivity again = start(FollowFansActivity.class, new Intent().putExtra("USER_FANS_FOCUS", 0));
        RecyclerView fewer = rows(page(again, 1));
        idleUntil(() -> fewer.getAdapter().getItemCount() == 10);
        pullUp(fewer.getRootView().findViewById(R.id.smartRefreshLayout));
        idleUntil(() -> fewer.getAdapter().getItemCount() == 11);

        // The first screen's list still shows the unfollowed user in row 0, so tapping the icon
        // again follows without a confirm dialog.
        rowAt(list, 0).findViewById(R.id.follow_status_iv).performClick();
        idleUntil(() -> "关注成功".equals(lastToast()));

        // Tapping a row itself opens PersonActivity for that user, here 10102.
        rowAt(list, 1).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10102", profile.getStringExtra("OTHER_USER_ID"));
    }

    @Test
    public void aNextPageMissedOfflineLoadsOnceBackOnline() throws Exception {
        loginAs("10111");
        FollowFansActivity screen = start(FollowFansActivity.class, new Intent().putExtra("USER_FANS_FOCUS", 0));
        FollowFansListFragment follows = page(screen, 1);
        RecyclerView list = rows(follows);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is saved so it can be restored; setting null reports the device
        // as offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        pullUp(follows.getView().findViewById(R.id.smartRefreshLayout));
        shadowOf(Looper.getMainLooper()).idle();
        // The offline pull-up adds nothing, so the list stays at 10.
        assertEquals(10, list.getAdapter().getItemCount());

        shadowOf(network).setActiveNetworkInfo(online);
        pullUp(follows.getView().findViewById(R.id.smartRefreshLayout));
        // Once online again, the same pull-up loads the missed page, giving 12.
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void fansPageFollowsBackAndOpensAFan() throws Exception {
        loginAs("10111");
        FollowFansActivity screen = start(FollowFansActivity.class, new Intent().putExtra("USER_FANS_FOCUS", 1));
        FollowFansListFragment fans = page(screen, 2);
        RecyclerView list = rows(fans);
        // The fans page starts with 6 rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        rowAt(list, 0).findViewById(R.id.follow_status_iv).performClick();
        idleUntil(() -> "关注成功".equals(lastToast()));
        waitAMoment();
        // Row 0 is now followed, so the second tap asks for confirmation before unfollowing.
        rowAt(list, 0).findViewById(R.id.follow_status_iv).performClick();
        confirmCancel(fans);
        idleUntil(() -> "取消成功".equals(lastToast()));

        rowAt(list, 1).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        // Row 1 of the fans page opens the profile of 10106.
        assertEquals("10106", profile.getStringExtra("OTHER_USER_ID"));
    }
}
