/*
 * Checks that entering a second room from the home list leaves the first. The guest unlocks room
 * 2002 (row 1) with a password, goes back home, then taps row 0 and lands in 2001. The assertions
 * cover the finishing state of both room activities, the application's room mode, and the members
 * RoomRoutes records for each room.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Entering another room from the home list while in one. */
@RunWith(RobolectricTestRunner.class)
public class RoomSwitchFlowTest extends RoomTestSupport {

    @Test
    public void anotherRoomLeavesTheFirst() throws Exception {
        home(GUEST);
        tapHotRowOnly(1);
        // Row 1 is locked, so the tap shows a PasswordDialog instead of starting the room; "8888"
        // is typed and submitted to get in.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.verificationView)).setText("8888");
        password.findViewById(R.id.sumb_action).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<RoomActivity> firstController = open(shadowOf(main).getNextStartedActivity());
        RoomActivity first = firstController.get();
        assertEquals("2002", MyApplication.getInstance().getRoomMode());

        // Back from the room returns to the home screen it came from. showHome waits for that
        // screen's hot list again so row 0 can be tapped, and pause/stop put the first room into
        // the background before the second is entered.
        first.onBackPressed();
        showHome((MainActivity) follow(first));
        firstController.pause().stop();

        RoomActivity second = open(tapHotRow(0)).get();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        assertEquals("午后电台", second.mTvRoomName.getText().toString());
        assertEquals("2001", MyApplication.getInstance().getRoomMode());
        // The guest's removal from 2002 is waited for, while its membership of 2001 is asserted at
        // once.
        idleUntil(() -> !RoomRoutes.membersOf("2002").contains(GUEST));
        assertTrue(RoomRoutes.membersOf("2001").contains(GUEST));
    }
}
