/*
 * Enters a room from the home list and checks what the room screen shows and what the server
 * records. The first test asserts the name, id, owner, eight default seat labels, the opening chat
 * lines, the app's room mode and the server's member list. It then taps the same hot row again and
 * delivers the new intent to the running activity, checking that this reuses the room instead of
 * joining again.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.stub.server.RoomRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Entering a room from the home list. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterFlowTest extends RoomTestSupport {

    @Test
    public void roomOpensWithItsSeatsAndLinesAndStaysOpen() throws Exception {
        // The controller is kept so a later intent can be delivered to the same RoomActivity
        // instance.
        ActivityController<RoomActivity> controller = enterFirstRoom();
        RoomActivity room = controller.get();

        assertFalse(room.isFinishing());
        assertEquals("午后电台", room.mTvRoomName.getText().toString());
        assertEquals("2001", room.mTvRoomId.getText().toString());
        assertEquals("小安", room.chatRoomData.owner.nickname);
        List<String> seats = new ArrayList<>();
        // Seat positions 0 through 7 are read in order to get each seat's default label.
        for (int i = 0; i < 8; i++) {
            seats.add(seat(room, i).getDefaultMicName());
        }
        assertEquals(Arrays.asList("主持位", "2号麦", "3号麦", "4号麦", "5号麦", "6号麦", "7号麦", "老板位"), seats);
        assertEquals(Arrays.asList("欢迎来到语音房，请文明聊天", "午后一起听歌聊天", "阿宁 来了!"), lines(room));
        // While inside a room the app's room mode holds that room's id; the kick and leave tests
        // see it return to "0".
        assertEquals("2001", MyApplication.getInstance().getRoomMode());
        assertTrue(RoomRoutes.membersOf("2001").contains(GUEST));

        // The same room again from the list: the room screen comes back without a new join.
        Intent again = tapHotRow(0);
        // The second tap targets RoomActivity again but carries no ROOM_DATA extra.
        assertEquals(RoomActivity.class.getName(), again.getComponent().getClassName());
        assertNull(again.getSerializableExtra("ROOM_DATA"));
        controller.newIntent(again);
        // The join count stays at 1, so the repeated entry reached the running room without a new
        // server join.
        assertEquals(1, RoomRoutes.joinsOf("2001"));
        assertFalse(room.isFinishing());
        assertTrue(MyApplication.isSessionReady());
    }
}
