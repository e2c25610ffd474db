/*
 * Drives the share dialog of the first seed room (2001). Each of the four platform buttons must
 * raise the "没有安装应用" toast, and the report entry must start ReportRoomActivity carrying the room's
 * id. openShare clicks the share button and returns the ShareDialog it finds among the room's
 * fragments. Every press reopens the dialog through openShare, because a platform press may leave
 * it closed.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.ReportRoomActivity;
import com.elvovel.chatroom.widget.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room's share button; the share stand-in has no platform app; report. */
@RunWith(RobolectricTestRunner.class)
public class RoomShareFlowTest extends RoomTestSupport {

    /**
     * Returns the first ShareDialog that is still added, so one that is listed but already removed
     * is skipped; if none is found, the test fails.
     */
    private static ShareDialog openShare(RoomActivity room) {
        click(room, R.id.fl_share);
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialog && f.isAdded()) {
                return (ShareDialog) f;
            }
        }
        throw new AssertionError("no share dialog");
    }

    @Test
    public void eachPlatformIsNotInstalledAndReportOpensTheRoomReport() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        for (int platform : new int[]{R.id.fl_wx, R.id.fl_friends, R.id.fl_qq, R.id.fl_qzone}) {
            // Cleared each round so the assertion reads only this platform's toast, never one left
            // from the previous button.
            ShadowToast.reset();
            openShare(room).getDialog().findViewById(platform).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("没有安装应用", ShadowToast.getTextOfLatestToast());
        }
        openShare(room).getDialog().findViewById(R.id.ll_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(room).getNextStartedActivity();
        assertEquals(ReportRoomActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2001", report.getStringExtra("ROOM_ID"));
    }
}
