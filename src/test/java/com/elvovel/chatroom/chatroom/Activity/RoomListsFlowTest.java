/*
 * Exercises the owner's room-management lists and the mic queue through RoomManageFlowSupport.
 * Each list test first makes the server hold one entry through an owner action, opens the matching
 * list from the tools menu, taps the row's button, and checks that the route read through stand
 * now holds nothing. The queue tests switch the room to mic model "2" before entry, then have the
 * owner clear a queued guest or the guest join and leave the queue through the queue dialog.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RoomManageTestSupport;
import com.elvovel.chatroom.chatroom.manger.dialog.CommonListDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.ToolsMoreDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The room's user lists and the mic queue. */
@RunWith(RobolectricTestRunner.class)
public class RoomListsFlowTest extends RoomManageFlowSupport {

    @Test
    public void eachListShowsWhatTheStandInHoldsAndItsRowButtonUndoesIt() throws Exception {
        RoomActivity room = ownerWithGuest();
        // The owner makes the guest an admin so the admin list opens with one row.
        asOwner("room/addRoomAdmin", "adminUID", GUEST);
        RecyclerView admins = toolList(room, "管理员", 1);
        assertEquals("阿宁", ((TextView) RoomManageTestSupport.row(admins, 0).findViewById(R.id.tv_name)).getText().toString());
        // The row's button undoes the entry; stand then reads the server route named as emptied.
        rowButton(admins);
        // Zero entries on this route show the undo reached the server.
        assertEquals(0, stand("room/getRoomUsersByUser").size());
        shown(room, CommonListDialog.class).dismiss();

        // Muting for one hour puts the guest on the mute list that the next step opens.
        asOwner("room/muteGuest", "timeModel", "hour_1", "type", "1");
        RecyclerView muted = toolList(room, "禁言名单", 1);
        rowButton(muted);
        assertEquals(0, stand("room/getMicUsers").size());
        shown(room, CommonListDialog.class).dismiss();

        asOwner("room/setGuestMute");
        RecyclerView blocked = toolList(room, "黑名单", 1);
        rowButton(blocked);
        assertEquals(0, stand("room/getRoomUsers").size());
    }

    @Test
    public void theOwnerClearsTheQueue() throws Exception {
        // Mic model "2" is set before the room opens, so the room loads with queue mode on.
        asOwner("room/updateRoomInfo", "roomName", "午后电台", "micModel", "2", "isLock", "0", "closeChat", "0");
        RoomActivity room = ownerWithGuest();
        // The guest is queued straight on the server; the owner's badge must then show 1.
        RoomManageTestSupport.post("room/queueForMic", "roomId", "2001", "userId", GUEST, "signstr", "");
        TextView badge = room.findViewById(R.id.tv_mic_num);
        idleUntil(() -> "1".equals(badge.getText().toString()));
        // In queue mode the mic button opens the queue list instead of taking a seat.
        click(room, R.id.iv_up_mic);
        CommonListDialog list = shown(room, CommonListDialog.class);
        RecyclerView queue = list.getDialog().findViewById(R.id.my_recycle);
        idleUntil(() -> queue.getAdapter().getItemCount() == 1);
        assertEquals("等待人数: 1", ((TextView) list.getDialog().findViewById(R.id.tv_title)).getText().toString());
        list.getDialog().findViewById(R.id.tv_clear).performClick();
        idleUntil(() -> "清空麦序成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, stand("room/getOnlineUsers").size());
    }

    @Test
    public void theGuestJoinsAndLeavesTheQueue() throws Exception {
        asOwner("room/updateRoomInfo", "roomName", "午后电台", "micModel", "2", "isLock", "0", "closeChat", "0");
        // Tap guard state is reset before the guest's entry and two taps on the queue row.
        RoomManageTestSupport.resetTapGuards();
        RoomActivity room = enterFirstRoom().get();
        click(room, R.id.iv_up_mic);
        CommonListDialog list = shown(room, CommonListDialog.class);
        list.getDialog().findViewById(R.id.rl_mic_layout).performClick();
        idleUntil(() -> "排麦成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView badge = room.findViewById(R.id.tv_mic_num);
        idleUntil(() -> "1".equals(badge.getText().toString()));
        // The queued entry carries the guest's uid as its first and only element.
        assertEquals(GUEST, stand("room/getOnlineUsers").get(0).getAsJsonObject().get("uid").getAsString());

        // A second tap on the same row leaves the queue, so the row toggles between joining and
        // leaving.
        list.getDialog().findViewById(R.id.rl_mic_layout).performClick();
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, stand("room/getOnlineUsers").size());
    }
}
