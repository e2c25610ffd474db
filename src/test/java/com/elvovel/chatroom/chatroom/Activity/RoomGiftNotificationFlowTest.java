/*
 * Checks that a gift sent by another member, pushed to the room by the server, shows as a chat
 * line and raises the receiver's seat charm. Member 10001 is seated on seat 2 before entry; the
 * server then records a gift from 10306 to 10001. The test waits for the charm on the seat model
 * and then checks the seat's rendered text.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another member's gift reaches the room: its line and the seat's charm. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftNotificationFlowTest extends RoomTestSupport {

    @Test
    public void anotherUsersGiftShowsAsALineAndOnTheSeat() throws Exception {
        RoomExtrasRoutes.seat("2001", 2, "10001");
        RoomActivity room = enterFirstRoom().get();
        // Gift id 102 with a count of 2, which the line must carry as giftNum.
        RoomExtrasRoutes.anotherUserGives("2001", "10306", "10001", 102, 2);
        idleUntil(() -> seat(room, 2).charm == 100);
        ChatRoomBean line = (ChatRoomBean) room.chatAdapter.getData().get(room.chatAdapter.getData().size() - 1);
        assertEquals("礼物己", line.giftSender);
        assertEquals("小安", line.giftReceiver);
        assertEquals("跑车", line.giftName);
        assertEquals(2, line.giftNum);
        // The seat list must be laid out so getViewByPosition can return the charm view for
        // position 2.
        RoomGiftFlowTest.laidOut(room.mRecyclerPlace);
        TextView charm = (TextView) room.micAdapter.getViewByPosition(room.mRecyclerPlace, 2, R.id.tv_charm);
        assertEquals("100", charm.getText().toString());
    }
}
