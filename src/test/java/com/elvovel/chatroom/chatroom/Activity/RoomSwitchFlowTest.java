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
import org.robolectric.shadows.ShadowDialog;

/** Job 6: entering another room from the home list while in one. */
@RunWith(RobolectricTestRunner.class)
public class RoomSwitchFlowTest extends RoomTestSupport {

    @Test
    public void anotherRoomLeavesTheFirst() throws Exception {
        RoomActivity first = enterFirstRoom().get();
        first.onBackPressed();
        showHome((MainActivity) follow(first));

        tapHotRowOnly(1);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.verificationView)).setText("8888");
        password.findViewById(R.id.sumb_action).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertTrue(first.isFinishing());
        RoomActivity second = open(shadowOf(main).getNextStartedActivity()).get();
        assertFalse(second.isFinishing());
        assertEquals("夜听故事", second.mTvRoomName.getText().toString());
        assertEquals("2002", MyApplication.getInstance().getRoomMode());
        idleUntil(() -> !RoomRoutes.membersOf("2001").contains(GUEST));
        assertTrue(RoomRoutes.membersOf("2002").contains(GUEST));
    }
}
