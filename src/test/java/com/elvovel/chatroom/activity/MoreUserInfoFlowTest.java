/*
 * Drives the more-info screen for user 10002 while logged in as 10001, using the Intent extras the
 * private chat passes. It checks two outcomes: a tap on the blacklist switch toggles the IM SDK's
 * blacklist entry for that user, and the report row starts the report screen. Login, start, click,
 * toast and idle helpers come from ProfileTestSupport.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvovel.chatroom.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * More about a chat partner, opened with the Intent the private chat's "more" sends:
 * the blacklist switch in the IM replacement, the report entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreUserInfoFlowTest extends ProfileTestSupport {

    /**
     * The header extra is left empty; only the id 10002 is what the assertions below check against
     * the blacklist.
     */
    private static MoreUserInfoActivity open() {
        return start(MoreUserInfoActivity.class, new Intent()
                .putExtra("PRI_USER_HEADER", "")
                .putExtra("PRI_USER_ID", "10002")
                .putExtra("PRI_USER_NICKNAME", "阿宁"));
    }

    @Test
    public void blacklistSwitchAddsAndRemovesTheUser() throws Exception {
        loginAs("10001");
        MoreUserInfoActivity more = open();
        click(more, R.id.ct_black);
        // The wait ends on the success toast, after which the blacklist is read straight from the
        // SDK rather than from the switch's look.
        idleUntil(() -> "设置成功".equals(lastToast()));
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList("10002"));
        // The toast is cleared so the second wait cannot be satisfied by the first toast, whose
        // text is identical.
        org.robolectric.shadows.ShadowToast.reset();
        click(more, R.id.ct_black);
        idleUntil(() -> "设置成功".equals(lastToast()));
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList("10002"));
    }

    @Test
    public void reportOpensTheReportScreen() {
        loginAs("10001");
        MoreUserInfoActivity more = open();
        click(more, R.id.rl_report);
        Intent report = shadowOf(more).getNextStartedActivity();
        assertEquals(ReportRoomActivity.class.getName(), report.getComponent().getClassName());
    }
}
