/*
 * Drives the owner's 管理 (manage) menu on the guest's user card and checks each action on the stub
 * server. Most steps go through ownerWithGuest, guestCard and manage, wait for a chat line or the
 * latest toast, then read the result back with a server post or RoomRoutes. The last test enters
 * as the guest instead and is muted by a direct server post, with no tap in the app. The parent's
 * @After puts room 2001's name, lock and follow back, so later tests see the seeded room.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RoomManageTestSupport;
import com.elvovel.chatroom.chatroom.manger.dialog.CommonListDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.UserCardDialog;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.elvovel.chatroom.widget.dialog.RoomCommonDialog;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The owner manages the guest from the user card's 管理 menu. */
@RunWith(RobolectricTestRunner.class)
public class RoomMemberFlowTest extends RoomManageFlowSupport {

    @Test
    public void theGuestBecomesAdminThenNotAgain() throws Exception {
        RoomActivity room = ownerWithGuest();
        manage(room, guestCard(room), "设为管理");
        // The role change reaches the server asynchronously, so the test waits for the room's
        // system line before it reads the admin list, whose first entry must be the guest.
        idleUntil(() -> lines(room).contains("阿宁被房主设为房管"));
        assertEquals(GUEST, stand("room/getRoomUsersByUser").get(0).getAsJsonObject().get("uid").getAsString());

        // Advances the main looper's clock by 400 ms, so delayed work queued by the first round
        // runs before the list and card are opened a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        manage(room, guestCard(room), "取消管理");
        idleUntil(() -> lines(room).contains("阿宁被房主取消房管"));
        // After 取消管理 (remove admin) the same list comes back empty.
        assertEquals(0, stand("room/getRoomUsersByUser").size());
    }

    @Test
    public void theGuestIsMutedBlacklistedAndKicked() throws Exception {
        RoomActivity room = ownerWithGuest();
        // 禁止打字 (mute) opens a second RoomCommonDialog of durations, and 5分钟 picks five minutes.
        manage(room, guestCard(room), "禁止打字");
        RoomManageTestSupport.clickText(shown(room, RoomCommonDialog.class).getDialog(), "5分钟");
        idleUntil(() -> "禁止".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(GUEST, stand("room/getMicUsers").get(0).getAsJsonObject().get("uid").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        manage(room, guestCard(room), "踢出房间");
        // Kicking asks for confirmation in a TwoButtonDialog, and 确定 confirms it.
        RoomManageTestSupport.clickText(shown(room, com.elvovel.chatroom.widget.dialog.TwoButtonDialog.class).getDialog(), "确定");
        idleUntil(() -> lines(room).contains("阿宁被小安踢出房间") && "踢出房间".equals(ShadowToast.getTextOfLatestToast()));
        // The server's member set for 2001 must no longer hold the guest.
        assertFalse(RoomRoutes.membersOf("2001").contains(GUEST));

        // The guest comes back and is put on the room's blacklist: it may not come in again.
        joinAsGuest();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        manage(room, guestCard(room), "拉黑");
        // No toast is awaited for 拉黑 (blacklist), so the test polls room/getRoomUsers until it
        // holds exactly one user.
        idleUntil(() -> stand("room/getRoomUsers").size() == 1);
        assertEquals(403, joinAsGuest().get("code").getAsInt());
    }

    @Test
    public void theMutedGuestMayNotType() throws Exception {
        // This test skips ownerWithGuest, so it clears the tap guards itself.
        RoomManageTestSupport.resetTapGuards();
        RoomActivity room = enterFirstRoom().get();
        RoomManageTestSupport.post("room/muteGuest", "roomId", "2001", "userId", OWNER, "guestId", GUEST,
                "timeModel", "minute_5", "type", "1", "signstr", "");
        // The chat button turning unclickable shows that the room has taken in the mute.
        idleUntil(() -> !room.findViewById(R.id.iv_chat).isClickable());
        // The emoji button still takes taps, and its toast tells the muted guest they cannot type.
        click(room, R.id.iv_emoji);
        assertEquals("您已被禁言~", ShadowToast.getTextOfLatestToast());
    }
}
