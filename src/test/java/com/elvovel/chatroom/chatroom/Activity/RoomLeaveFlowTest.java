/*
 * Follows the room's back button: the room stays alive behind the home screen's small bar, the bar
 * reopens it without a new join, and the bar's close icon ends it. An audio listener records seat
 * events, so taking seat 1 and leaving can be seen as added and removed entries. After closing,
 * the test checks the room mode, the bar, the audio removal, the server's member list and seat 1.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.stub.server.RoomRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Back from the room to the home tab's small room bar, into the room again, and out. */
@RunWith(RobolectricTestRunner.class)
public class RoomLeaveFlowTest extends RoomTestSupport {

    @Test
    public void backShowsTheBarWhichReturnsToTheRoomAndClosesIt() throws Exception {
        ActivityController<RoomActivity> controller = enterFirstRoom();
        RoomActivity room = controller.get();
        // Collects the room audio's events as strings such as "added <id>" and "removed <id>".
        List<String> heard = listenToRoomAudio("2001");
        tapSeat(room, 1);
        idleUntil(() -> heard.contains("added " + GUEST));

        room.onBackPressed();
        // follow starts the activity the room launched on back, here the home MainActivity.
        MainActivity home = (MainActivity) follow(room);
        // Back does not finish the room; it stays running so the bar can return to it.
        assertFalse(room.isFinishing());
        View bar = home.findViewById(R.id.chat_room_small_icon_drag);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("午后电台", ((TextView) home.findViewById(R.id.main_room_small_name_tv)).getText().toString());
        assertEquals("ID:2001", ((TextView) home.findViewById(R.id.main_room_small_id_tv)).getText().toString());

        click(home, R.id.chat_room_small_parent_rl);
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), back.getComponent().getClassName());
        // Delivering the bar's intent to the same controller reuses the running room, so the join
        // count stays at 1.
        controller.newIntent(back);
        assertEquals(1, RoomRoutes.joinsOf("2001"));

        // The bar's icon closes the room: the activity finishes, the mode resets and the bar
        // hides.
        click(home, R.id.chat_room_small_icon_img);
        assertTrue(room.isFinishing());
        assertEquals("0", MyApplication.getInstance().getRoomMode());
        assertEquals(View.GONE, bar.getVisibility());
        idleUntil(() -> heard.contains("removed " + GUEST));
        // After leaving, RoomRoutes.say reports false for this room.
        assertFalse(RoomRoutes.say("2001", "10001", "还在吗"));
        idleUntil(() -> !RoomRoutes.membersOf("2001").contains(GUEST));
        // The seat user is the empty string once the guest's seat is freed.
        assertEquals("", RoomRoutes.seatUserOf("2001", 1));
    }
}
