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

/** Job 1: the owner manages the guest from the user card's 管理 menu. */
@RunWith(RobolectricTestRunner.class)
public class RoomMemberFlowTest extends RoomTestSupport {

    static final String OWNER = "10001";

    /** The owner in room 2001, the guest in it too (joined on the stand-in). */
    RoomActivity ownerWithGuest() throws Exception {
        RoomManageTestSupport.resetTapGuards();
        home(OWNER);
        RoomActivity room = open(tapHotRow(0)).get();
        joinAsGuest();
        return room;
    }

    static com.google.gson.JsonObject joinAsGuest() throws Exception {
        return RoomManageTestSupport.post("room/joinRoom", "roomId", "2001", "userId", GUEST, "roomPwd", "",
                "firstJoin", "false", "signstr", "");
    }

    static <T extends Fragment> T shown(RoomActivity room, Class<T> type) {
        T found = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                found = type.cast(f);
            }
        }
        return found;
    }

    /** The online list (tap on the member count), then the guest's row: the guest's card. */
    static UserCardDialog guestCard(RoomActivity room) throws Exception {
        idleUntil(() -> room.findViewById(R.id.tv_on_line_num).hasOnClickListeners());
        click(room, R.id.tv_on_line_num);
        CommonListDialog list = shown(room, CommonListDialog.class);
        RecyclerView rows = list.getDialog().findViewById(R.id.my_recycle);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RoomManageTestSupport.row(rows, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserCardDialog card = shown(room, UserCardDialog.class);
        idleUntil(() -> card.getDialog().findViewById(R.id.tv_manger).getVisibility() == View.VISIBLE);
        return card;
    }

    /** 管理 on the card, then the menu's item. */
    static void manage(RoomActivity room, UserCardDialog card, String item) throws Exception {
        card.getDialog().findViewById(R.id.tv_manger).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomManageTestSupport.clickText(shown(room, RoomCommonDialog.class).getDialog(), item);
    }

    static JsonArray stand(String path) throws Exception {
        return RoomManageTestSupport.post(path, "roomId", "2001", "signstr", "").getAsJsonArray("data");
    }

    @Test
    public void theGuestBecomesAdminThenNotAgain() throws Exception {
        RoomActivity room = ownerWithGuest();
        manage(room, guestCard(room), "设为管理");
        idleUntil(() -> lines(room).contains("阿宁被房主设为房管"));
        assertEquals(GUEST, stand("room/getRoomUsersByUser").get(0).getAsJsonObject().get("uid").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        manage(room, guestCard(room), "取消管理");
        idleUntil(() -> lines(room).contains("阿宁被房主取消房管"));
        assertEquals(0, stand("room/getRoomUsersByUser").size());
    }

    @Test
    public void theGuestIsMutedBlacklistedAndKicked() throws Exception {
        RoomActivity room = ownerWithGuest();
        manage(room, guestCard(room), "禁止打字");
        RoomManageTestSupport.clickText(shown(room, RoomCommonDialog.class).getDialog(), "5分钟");
        idleUntil(() -> "禁止".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(GUEST, stand("room/getMicUsers").get(0).getAsJsonObject().get("uid").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        manage(room, guestCard(room), "踢出房间");
        RoomManageTestSupport.clickText(shown(room, com.elvovel.chatroom.widget.dialog.TwoButtonDialog.class).getDialog(), "确定");
        idleUntil(() -> lines(room).contains("阿宁被小安踢出房间") && "踢出房间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(RoomRoutes.membersOf("2001").contains(GUEST));

        // The guest comes back and is put on the room's blacklist: it may not come in again.
        joinAsGuest();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        manage(room, guestCard(room), "拉黑");
        idleUntil(() -> stand("room/getRoomUsers").size() == 1);
        assertEquals(403, joinAsGuest().get("code").getAsInt());
    }
}
