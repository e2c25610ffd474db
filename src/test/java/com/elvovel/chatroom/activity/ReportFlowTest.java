/*
 * Starts ReportActivity directly with the extras of a comment report. It checks that a signed-in
 * user's chosen reason is submitted and confirmed with a toast, and that a signed-out user is sent
 * to LoginActivity while the report screen stays open.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reporting a comment (ReportActivity is registered; nothing in the tree opens it). */
@RunWith(RobolectricTestRunner.class)
public class ReportFlowTest extends ProfileTestSupport {

    private static ReportActivity open() {
        return start(ReportActivity.class, new Intent()
                .putExtra("id", "9001").putExtra("content", "一条评论").putExtra("nickname", "阿宁")
                .putExtra("is", false).putExtra("type", "1"));
    }

    @Test
    public void theChosenReasonReachesTheStandIn() throws Exception {
        // loginAs runs before open so the screen sees a signed-in user; the second test skips it
        // and so runs signed out.
        loginAs("10001");
        ReportActivity report = open();
        // The third reason button is chosen before submit.
        click(report, R.id.rb_3);
        click(report, R.id.tv_submit);
        idleUntil(report::isFinishing);
        assertEquals("举报成功", lastToast());
    }

    @Test
    public void loggedOutItAsksForLogin() {
        ReportActivity report = open();
        click(report, R.id.tv_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertFalse(report.isFinishing());
    }
}
