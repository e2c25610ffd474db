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
import com.elvovel.chatroom.chatroom.manger.dialog.ToolsMoreDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.UserCardDialog;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.elvovel.chatroom.widget.dialog.RoomCommonDialog;
import com.google.gson.JsonArray;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The room-management tests: the owner (10001) in room 2001 with the guest (10002) in it too. */
abstract class RoomManageFlowSupport extends RoomTestSupport {

    /**
     * Room 2001's name and lock sit on the seed's room row, which the room reset leaves alone: they
     * are put back for the tests that come later; so is the owner's follow of the guest.
     */
    @org.junit.After
    public void roomAsTheSeedHasIt() throws Exception {
        RoomManageTestSupport.post("room/updateRoomInfo", "roomId", "2001", "userId", OWNER, "roomName", "午后电台",
                "isLock", "0", "micModel", "1", "closeChat", "0", "signstr", "");
        RoomManageTestSupport.post("room/unblockUser", "userId", OWNER, "focus", GUEST, "signstr", "");
        RoomRoutes.resetRooms();
    }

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

    static <T extends Fragment> T shown(android.support.v4.app.FragmentActivity room, Class<T> type) {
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
        return card(room, 1, "阿宁");
    }

    /** The online list (tap on the member count), then the row (0 the owner, 1 the guest): its card. */
    static UserCardDialog card(RoomActivity room, int row, String name) throws Exception {
        idleUntil(() -> room.findViewById(R.id.tv_on_line_num).hasOnClickListeners());
        click(room, R.id.tv_on_line_num);
        CommonListDialog list = shown(room, CommonListDialog.class);
        RecyclerView rows = list.getDialog().findViewById(R.id.my_recycle);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RoomManageTestSupport.row(rows, row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserCardDialog card = shown(room, UserCardDialog.class);
        idleUntil(() -> name.equals(((android.widget.TextView) card.getDialog().findViewById(R.id.tv_user_name)).getText().toString())
                && card.getDialog().findViewById(R.id.tv_msg).hasOnClickListeners());
        return card;
    }

    /** 管理 on the card, then the menu's item. */
    static void manage(RoomActivity room, UserCardDialog card, String item) throws Exception {
        idleUntil(() -> card.getDialog().findViewById(R.id.tv_manger).getVisibility() == View.VISIBLE);
        card.getDialog().findViewById(R.id.tv_manger).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomManageTestSupport.clickText(shown(room, RoomCommonDialog.class).getDialog(), item);
    }

    static JsonArray stand(String path) throws Exception {
        return RoomManageTestSupport.post(path, "roomId", "2001", "signstr", "").getAsJsonArray("data");
    }

    /** The tools (iv_more), then the item with this title: its list. */
    static RecyclerView toolList(RoomActivity room, String item, int rows) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        click(room, R.id.iv_more);
        RoomManageTestSupport.clickText(shown(room, ToolsMoreDialog.class).getDialog(), item);
        CommonListDialog list = shown(room, CommonListDialog.class);
        RecyclerView recycler = list.getDialog().findViewById(R.id.my_recycle);
        idleUntil(() -> recycler.getAdapter().getItemCount() == rows);
        return recycler;
    }

    /** The row's button (remove admin / unmute / unblock): the row leaves. */
    static void rowButton(RecyclerView list) throws Exception {
        RoomManageTestSupport.row(list, 0).findViewById(R.id.tv_btn).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    static void asOwner(String path, String... more) throws Exception {
        String[] form = new String[8 + more.length];
        System.arraycopy(new String[]{"roomId", "2001", "userId", OWNER, "guestId", GUEST, "signstr", ""}, 0, form, 0, 8);
        System.arraycopy(more, 0, form, 8, more.length);
        RoomManageTestSupport.post(path, form);
    }

}
