/*
 * Sends a gift from the room's gift dialog to a seated user and checks the paths around it. With
 * no coins, the send brings up the recharge prompt leading to the wallet. After a paid recharge,
 * the gift reaches the server balance, the seat's charm, a chat line and the on-screen banner. The
 * static helpers find shown fragments, lay out lists and tap rows, and other flow tests reuse
 * them. A second test checks the send rules: a receiver is needed, oneself cannot be chosen, and a
 * gift must be picked.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RechargeFlowTest;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.chatroom.gift.dialog.RoomGiftDialog;
import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A gift from the room's gift button to the seated user: without coins the recharge
 * prompt, after a paid recharge the gift, its line, the seat's charm and its show.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftFlowTest extends RoomTestSupport {

    /**
     * The sender account, used as unid and home login so the balance and gift records are kept
     * under this id.
     */
    static final String SENDER = "10306";

    /** The sender in room 2001, where 阿宁 (10002) sits on seat 1. */
    RoomActivity enterWithAUserSeated() throws Exception {
        // The guest is seated on seat 1 before entry, so the room loads with that seat taken.
        RoomExtrasRoutes.seat("2001", 1, GUEST);
        MyApplication.getInstance().setUnid(SENDER);
        home(SENDER);
        return open(tapHotRow(0)).get();
    }

    /**
     * Returns the first fragment of the type that is still added; dismissed fragments left in the
     * manager are skipped, and null means none is shown.
     */
    static <T extends Fragment> T shown(RoomActivity room, Class<T> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * A RecyclerView creates no child views until measured and laid out, so this gives it a fixed
     * 1080 by 1920 size first.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The gift dialog with its gifts loaded; the list of users to give to and the gifts. */
    static RoomGiftDialog openGifts(RoomActivity room) throws Exception {
        // Opening the dialog starts loading gifts, so the test waits until the gift list exists
        // and has at least one item.
        click(room, R.id.iv_gift);
        RoomGiftDialog dialog = shown(room, RoomGiftDialog.class);
        idleUntil(() -> dialog.getDialog().findViewById(R.id.recycler_gift) != null
                && ((RecyclerView) dialog.getDialog().findViewById(R.id.recycler_gift)).getAdapter().getItemCount() > 0);
        return dialog;
    }

    static void tap(RoomGiftDialog dialog, int list, int row) {
        RecyclerView rows = laidOut(dialog.getDialog().findViewById(list));
        // scrollToPosition only takes effect on the next layout, so the list is laid out again
        // before the row's view is looked up.
        rows.scrollToPosition(row);
        laidOut(rows).getLayoutManager().findViewByPosition(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of 阿宁 in the dialog's user list (row 0 is "all", then the owner, then seats). */
    static int rowOf(RoomGiftDialog dialog, String name) {
        // Matches rows by the nickname in the adapter's RoomUserBean data and returns the first
        // match.
        RecyclerView users = laidOut(dialog.getDialog().findViewById(R.id.recyclerMics));
        for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
            if (name.equals(((com.elvovel.chatroom.entity.chatroom.RoomUserBean)
                    ((com.chad.library.adapter.base.BaseQuickAdapter) users.getAdapter()).getData().get(i)).nickname)) {
                return i;
            }
        }
        // A missing name fails the test at once instead of returning an index that would tap the
        // wrong row.
        throw new AssertionError(name + " not listed");
    }

    /**
     * Depth-first search for the first TextView whose text contains the part, or null.
     */
    static TextView textContaining(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textContaining(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutCoinsTheRechargePromptThenThePaidGiftReachesTheSeat() throws Exception {
        RoomActivity room = enterWithAUserSeated();
        final RoomGiftDialog gifts = openGifts(room);
        // The coin count reads 0 before any recharge, so the send must fail for lack of coins.
        assertEquals("0", ((TextView) gifts.getDialog().findViewById(R.id.tv_count)).getText().toString());
        tap(gifts, R.id.recyclerMics, rowOf(gifts, "阿宁"));
        tap(gifts, R.id.recycler_gift, 0);
        gifts.getDialog().findViewById(R.id.tv_send).performClick();
        // The send request comes back asynchronously with a no-coins result that shows the
        // recharge prompt.
        idleUntil(() -> shown(room, TwoButtonDialog.class) != null);
        shown(room, TwoButtonDialog.class).getDialog().findViewById(R.id.tv_right).performClick();
        Intent wallet = shadowOf(room).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.getBooleanExtra("IS_FROM_CHAT_ROOM", false));

        MyApplication.setUserId(SENDER);
        RechargeFlowTest.rechargePaid();
        RoomGiftDialog again = openGifts(room);
        // After the paid recharge the dialog shows 60 coins, and the send below brings the server
        // balance to 50, so the gift costs 10, matching the seat's charm of 10.
        assertEquals("60", ((TextView) again.getDialog().findViewById(R.id.tv_count)).getText().toString());
        // 阿宁 stays ticked from before (the seat's bean keeps it); the gift is picked again.
        tap(again, R.id.recycler_gift, 0);
        again.getDialog().findViewById(R.id.tv_send).performClick();
        // Waits for both the server debit and the dialog's dismissal, since either alone could be
        // seen first.
        idleUntil(() -> RoomExtrasRoutes.balanceOf(SENDER) == 50 && !again.isAdded());
        // The seat's charm is updated from a separate room notice, so it is awaited on its own.
        idleUntil(() -> seat(room, 1).charm == 10);
        ChatRoomBean line = (ChatRoomBean) room.chatAdapter.getData().get(room.chatAdapter.getData().size() - 1);
        assertEquals("玫瑰", line.giftName);
        assertEquals("阿宁", line.giftReceiver);
        assertEquals("礼物己", line.giftSender);
        assertEquals(10, RoomExtrasRoutes.charmOf("2001", GUEST));
        idleUntil(() -> textContaining(room.getWindow().getDecorView(), " 送给 ") != null);
        assertEquals("礼物己 送给 阿宁 玫瑰x1", textContaining(room.getWindow().getDecorView(), " 送给 ").getText().toString());
    }

    @Test
    public void aGiftNeedsAReceiverAndAGiftAndNotOneself() throws Exception {
        // Seating the sender on seat 0 puts the sender in the receiver list so the self-gift rule
        // can be tried.
        RoomExtrasRoutes.seat("2001", 0, SENDER);
        RoomActivity room = enterWithAUserSeated();
        RoomGiftDialog gifts = openGifts(room);
        gifts.getDialog().findViewById(R.id.tv_send).performClick();
        assertEquals("请选择需要赠送的对象！", ShadowToast.getTextOfLatestToast());
        // Picking oneself is refused with a toast as the row is tapped, before any send.
        tap(gifts, R.id.recyclerMics, rowOf(gifts, "礼物己"));
        assertEquals("不能送礼物给自己哦~", ShadowToast.getTextOfLatestToast());
        tap(gifts, R.id.recyclerMics, rowOf(gifts, "阿宁"));
        gifts.getDialog().findViewById(R.id.tv_send).performClick();
        assertEquals("请先选择礼物！", ShadowToast.getTextOfLatestToast());
    }
}
