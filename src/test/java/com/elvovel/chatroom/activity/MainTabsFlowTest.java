/*
 * Checks MainActivity's bottom bar and launch extras through its currentFragment field. A @Before
 * sets user 10001 so the screen starts logged in. One test taps each bar item in turn and then
 * returns to the first, checking the fragment type and, for messages and home, that it is visible.
 * The other tests start the activity with an INDEX extra of 2 or 3, or with action "join_im" and
 * empty extras, and check which tab it opens on.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.HomeUnionFragment;
import com.elvovel.chatroom.fragment.MatchInfoFragment;
import com.elvovel.chatroom.fragment.MessageFragmentV3;
import com.elvovel.chatroom.fragment.MineInfoFragment;
import com.elvovel.chatroom.widget.bottombar.BottomBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bottom bar's tabs (home 0, messages 1, match 2, mine 3) and the extras that pick one. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsFlowTest extends AppTestSupport {

    @Before
    public void loggedIn() {
        MyApplication.setUserId("10001");
    }

    /**
     * Clicks the bar's child at the given position, so the index follows child order in
     * BottomBarLayout. The looper is drained so the tab switch completes before the caller
     * asserts.
     */
    static void tap(MainActivity main, int index) {
        BottomBarLayout bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(index).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void eachBarItemShowsItsTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        // With no extras, the home tab is shown first.
        assertTrue(main.currentFragment instanceof HomeUnionFragment);
        tap(main, 1);
        assertTrue(main.currentFragment instanceof MessageFragmentV3);
        assertTrue(main.currentFragment.isVisible());
        tap(main, 2);
        assertTrue(main.currentFragment instanceof MatchInfoFragment);
        tap(main, 3);
        assertTrue(main.currentFragment instanceof MineInfoFragment);
        // Going back to home after the other tabs must show it again, and visible.
        tap(main, 0);
        assertTrue(main.currentFragment instanceof HomeUnionFragment);
        assertTrue(main.currentFragment.isVisible());
    }

    @Test
    public void indexTwoOpensTheMatchTab() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 2));
        assertTrue(main.currentFragment instanceof MatchInfoFragment);
    }

    @Test
    public void indexThreeOpensTheMineTab() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.INDEX, 3));
        assertTrue(main.currentFragment instanceof MineInfoFragment);
    }

    @Test
    public void joinImOpensTheMessageTab() {
        // The "extras" value is empty; only the action string selects the messages tab here.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("action", "join_im").putExtra("extras", ""));
        assertTrue(main.currentFragment instanceof MessageFragmentV3);
    }
}
