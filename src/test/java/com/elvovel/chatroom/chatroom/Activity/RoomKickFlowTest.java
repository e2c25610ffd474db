/*
 * Covers a server-side kick from both sides. A kicked guest gets a toast, the room screen
 * finishes, the app's room mode returns to "0" and the server no longer lists the guest. When the
 * owner account is inside and kicks the guest, a notice line appears and the owner's room stays
 * open.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.stub.server.RoomRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A member kicked out of the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomKickFlowTest extends RoomTestSupport {

    @Test
    public void kickedGuestLeavesTheRoom() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        // Member 10001 kicks the guest; the room's reaction is posted work, hence the idle that
        // follows.
        RoomRoutes.kick("2001", "10001", GUEST);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您被踢出直播间", ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
        // Room mode "0" means no room is active, which clears the state set on entry.
        assertEquals("0", MyApplication.getInstance().getRoomMode());
        assertFalse(RoomRoutes.membersOf("2001").contains(GUEST));
    }

    @Test
    public void theOwnerSeesWhoWasKicked() throws Exception {
        home("10001");
        RoomActivity room = open(tapHotRow(0)).get();
        // The guest enters on the server only, so the owner's screen sees the member arrive and
        // then be kicked.
        RoomRoutes.enterAs("2001", GUEST);
        RoomRoutes.kick("2001", "10001", GUEST);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("阿宁被小安踢出房间", lines(room).get(lines(room).size() - 1));
        assertFalse(room.isFinishing());
    }
}
