/*
 * Takes, uses and leaves seats in room 2001 as the guest. Each seat change is checked three ways:
 * the room's seat model through seat(), the server's seat through RoomRoutes.seatUserOf, and the
 * audio events that listenToRoomAudio records as "added uid" and "removed uid". Refusals are
 * checked by the latest toast and an unchanged server seat.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Taking a seat, the mic button, leaving the seat. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatFlowTest extends RoomTestSupport {

    /**
     * Returns the first TwoButtonDialog fragment, shown or not; unlike shown, it checks no dialog
     * state, and it reads the content from the fragment's own view.
     */
    private static TwoButtonDialog twoButtonDialog(RoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof TwoButtonDialog) {
                return (TwoButtonDialog) f;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void takeTheSeatToggleTheMicAndLeave() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        List<String> heard = listenToRoomAudio("2001");

        tapSeat(room, 2);
        idleUntil(() -> GUEST.equals(seat(room, 2).uid));
        // A free seat reads "" on the server and null in the room's seat model, as the checks
        // after leaving show.
        assertEquals(GUEST, RoomRoutes.seatUserOf("2001", 2));
        assertEquals("阿宁", ((TextView) seatView(room, 2).findViewById(R.id.tv_nickname)).getText().toString());
        idleUntil(() -> heard.contains("added " + GUEST));
        assertTrue(MyApplication.getInstance().onMic);

        // The seat tap leaves the mic off; the mic button turns it on and off again.
        assertFalse(room.micMuted);
        click(room, R.id.iv_speak);
        assertTrue(room.micMuted);
        click(room, R.id.iv_speak);
        assertFalse(room.micMuted);

        // Tapping one's own seat again asks to leave it; tv_left is the confirming button.
        tapSeat(room, 2);
        TwoButtonDialog down = twoButtonDialog(room);
        assertEquals("确定要下麦吗?", ((TextView) down.getView().findViewById(R.id.tv_content)).getText().toString());
        down.getView().findViewById(R.id.tv_left).performClick();
        idleUntil(() -> seat(room, 2).uid == null);
        assertEquals("", RoomRoutes.seatUserOf("2001", 2));
        idleUntil(() -> heard.contains("removed " + GUEST));
        assertFalse(MyApplication.getInstance().onMic);
    }

    @Test
    public void lockedSeatAndTheMicOffASeatAreRefused() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        // Before any seat is taken, the mic button only answers with a toast.
        click(room, R.id.iv_speak);
        assertEquals("请先上麦", ShadowToast.getTextOfLatestToast());

        // Seat 6 is locked, so the tap gives a toast and the server leaves the seat free.
        tapSeat(room, 6);
        assertEquals("麦位已锁！", ShadowToast.getTextOfLatestToast());
        assertEquals("", RoomRoutes.seatUserOf("2001", 6));
    }

    @Test
    public void theBossSeatPictureTakesTheBossSeat() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        // iv_pic takes seat 7, the boss seat, with no further dialog.
        click(room, R.id.iv_pic);
        idleUntil(() -> GUEST.equals(seat(room, 7).uid));
        assertEquals(GUEST, RoomRoutes.seatUserOf("2001", 7));
    }
}
