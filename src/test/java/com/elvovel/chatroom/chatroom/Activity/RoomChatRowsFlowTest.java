/*
 * Checks that a kick notice in the chat list is built and laid out with its text. The owner
 * account 10001 opens the room, the guest enters, and the owner kicks the guest on the server. The
 * test then builds and binds the last row by hand instead of waiting for the RecyclerView to lay
 * itself out.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.stub.server.RoomRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's notice lines (row type 1 of the chat list) are laid out with their text. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatRowsFlowTest extends RoomTestSupport {

    @Test
    public void theKickLineIsLaidOutWithItsText() throws Exception {
        home("10001");
        RoomActivity room = open(tapHotRow(0)).get();
        RoomRoutes.enterAs("2001", GUEST);
        RoomRoutes.kick("2001", "10001", GUEST);
        shadowOf(Looper.getMainLooper()).idle();

        // The kick notice is the newest entry, so it sits at the last adapter position.
        int last = room.chatAdapter.getItemCount() - 1;
        int viewType = room.chatAdapter.getItemViewType(last);
        RecyclerView.ViewHolder row = room.chatAdapter.createViewHolder(room.mRecyclerChat, viewType);
        room.chatAdapter.bindViewHolder(row, last);
        // An exact 1080 width with unspecified height lets the row measure its own height before
        // layout.
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.itemView.layout(0, 0, 1080, row.itemView.getMeasuredHeight());

        // View type 1 is the notice row type; a plain chat row would have a different type.
        assertEquals(1, viewType);
        TextView text = row.itemView.findViewById(R.id.chat_room_msg_tv);
        assertEquals("阿宁被小安踢出房间", text.getText().toString());
    }
}
