/*
 * Exercises the room's more-tools dialog. tool() opens ToolsMoreDialog and clicks an entry by its
 * text, and each step then fetches the dialog that entry opened through shown(). The owner's test
 * stores the gift-message choices, clears a guest's charm after a gift sent through
 * RoomExtrasRoutes, and toggles the room clock on and off. The guest's test compares the tool list
 * off a seat and on one.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RoomManageTestSupport;
import com.elvovel.chatroom.chatroom.manger.dialog.CharmDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.GiftMsgSetDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.ToolsMoreDialog;
import com.elvovel.chatroom.chatroom.music.dialog.MusicPlayDialog;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;
import com.elvovel.chatroom.util.SharedPrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The owner's tools. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsFlowTest extends RoomManageFlowSupport {

    /** A gift of the seed (seed_room_extras.json). */
    static final long GIFT = 101;

    /**
     * Advances the main looper by 700 ms before tapping the more button, then clicks the entry
     * with the given text inside the shown ToolsMoreDialog.
     */
    static void tool(RoomActivity room, String item) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        click(room, R.id.iv_more);
        RoomManageTestSupport.clickText(shown(room, ToolsMoreDialog.class).getDialog(), item);
    }


    @Test
    public void giftMessagesCharmAndClock() throws Exception {
        RoomActivity room = ownerWithGuest();
        tool(room, "礼物流水");
        GiftMsgSetDialog gifts = shown(room, GiftMsgSetDialog.class);
        ((CheckBox) gifts.getDialog().findViewById(R.id.gift_msg)).setChecked(true);
        gifts.getDialog().findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming stores the dialog's choices: giftmsg becomes true and giftanim false.
        // giftanim is read with a default of true, so a key that was never written fails the
        // check.
        assertTrue(SharedPrefsManager.getInstance().getBoolean("giftmsg", false));
        assertTrue(!SharedPrefsManager.getInstance().getBoolean("giftanim", true));

        // A gift from the owner to the guest in room 2001 must raise the guest's charm above zero,
        // so the clear below has something to reset.
        RoomExtrasRoutes.anotherUserGives("2001", OWNER, GUEST, GIFT, 2);
        assertTrue(RoomExtrasRoutes.charmOf("2001", GUEST) > 0);
        tool(room, "清空魅力值");
        shown(room, CharmDialog.class).getDialog().findViewById(R.id.tv_clear_all).performClick();
        // The reset is confirmed by the "清空魅力值成功" toast, and only then is the server's charm for
        // the guest read as 0.
        idleUntil(() -> "清空魅力值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, RoomExtrasRoutes.charmOf("2001", GUEST));

        // The same entry toggles: the first press shows tv_time_clock, and the second hides it
        // again with GONE, not INVISIBLE.
        tool(room, "开启计时");
        View clock = room.findViewById(R.id.tv_time_clock);
        idleUntil(() -> clock.getVisibility() == View.VISIBLE);
        tool(room, "开启计时");
        idleUntil(() -> clock.getVisibility() == View.GONE);
    }

    /** The guest's tools: off a seat only the gift messages; on a seat the music too, which opens. */
    @Test
    public void musicFromASeat() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        click(room, R.id.iv_more);
        ToolsMoreDialog tools = shown(room, ToolsMoreDialog.class);
        // Off a seat, the guest's tool list holds one adapter item; the dialog is dismissed and
        // the looper idled so the next open starts fresh.
        assertEquals(1, ((RecyclerView) tools.getDialog().findViewById(R.id.my_recycle)).getAdapter().getItemCount());
        tools.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Taking seat 2 sets onMic only after the looper runs, hence the wait; once seated, the
        // music entry is offered and opens MusicPlayDialog.
        tapSeat(room, 2);
        idleUntil(() -> MyApplication.getInstance().onMic);
        tool(room, "音乐");
        assertNotNull(shown(room, MusicPlayDialog.class));
    }
}
