/*
 * Walks the egg-smash game from the room's game banner: with no hammers the play is refused, a
 * hammer purchase without coins leads to the recharge prompt and the wallet, and after a paid
 * recharge eleven hammers are bought. One egg and then ten eggs are opened, and the prize dialog,
 * the hammer count and the server's records are checked. Helpers find views by type or by click
 * listener, because the banner and dialogs expose no ids the test uses. Taps are bracketed by
 * main-looper idling to respect throttled click handling.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.RechargeFlowTest;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.chatroom.egg.dialog.EggAnimDialog;
import com.elvovel.chatroom.chatroom.egg.dialog.EggBuyDialog;
import com.elvovel.chatroom.chatroom.egg.dialog.EggGiftDialog;
import com.elvovel.chatroom.chatroom.view.GameActView;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Egg smash from the room's game banner: hammers bought without and with coins, eggs opened. */
@RunWith(RobolectricTestRunner.class)
public class RoomEggFlowTest extends RoomTestSupport {

    /**
     * The player account, set both as the app's unid and as the home login so server records are
     * kept under this id.
     */
    static final String PLAYER = "10307";

    /**
     * Depth-first search returning the first view, the root included, that is an instance of the
     * type, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first ImageView with a click listener; in the game banner that is
     * the page that opens the egg dialog.
     */
    private static ImageView bannerPage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = bannerPage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the dialog's view (its bound clicks take one tap per frame, as on a phone). */
    private static void tap(android.support.v4.app.DialogFragment dialog, int id) {
        // Idling before the click advances a frame, so a tap right after another one is not
        // dropped by the once-per-frame guard.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the hammer purchase dialog from the egg dialog and returns it once shown, or null.
     */
    private static EggBuyDialog buyDialog(RoomActivity room, EggAnimDialog egg) throws Exception {
        tap(egg, R.id.iv_buy);
        shadowOf(Looper.getMainLooper()).idle();
        return RoomGiftFlowTest.shown(room, EggBuyDialog.class);
    }

    /**
     * Enters the count in the purchase dialog and confirms, then idles so the validation toast or
     * purchase request runs.
     */
    private static void buy(EggBuyDialog buy, String count) {
        ((EditText) buy.getDialog().findViewById(R.id.et_num)).setText(count);
        buy.getDialog().findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hammersAreBoughtAndEggsOpenedForPrizes() throws Exception {
        MyApplication.getInstance().setUnid(PLAYER);
        home(PLAYER);
        RoomActivity room = open(tapHotRow(0)).get();
        // The banner has no size until measured and laid out, and its pages get their click
        // listeners only then.
        View games = find(room.getWindow().getDecorView(), GameActView.class);
        games.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 400, 200);
        // Clicking the banner page opens the egg dialog asynchronously, so the test waits for it
        // to be shown.
        bannerPage(games).performClick();
        idleUntil(() -> RoomGiftFlowTest.shown(room, EggAnimDialog.class) != null);
        EggAnimDialog egg = RoomGiftFlowTest.shown(room, EggAnimDialog.class);
        TextView hammers = egg.getDialog().findViewById(R.id.tv_prop);
        assertEquals("0", hammers.getText().toString());
        // With the count at 0, a single play is refused with a toast and no request changes the
        // count.
        tap(egg, R.id.iv_play_one);
        assertEquals("道具数量不足", ShadowToast.getTextOfLatestToast());

        EggBuyDialog buy = buyDialog(room, egg);
        // A zero count is rejected locally with a toast before any purchase request.
        buy(buy, "0");
        assertEquals("请添加礼物数量", ShadowToast.getTextOfLatestToast());
        // A valid count of 11 with no coins yields the two-button recharge prompt, whose right
        // button opens WalletActivity.
        buy(buy, "11");
        idleUntil(() -> RoomGiftFlowTest.shown(room, TwoButtonDialog.class) != null);
        TwoButtonDialog prompt = RoomGiftFlowTest.shown(room, TwoButtonDialog.class);
        assertEquals("萌币不足，充个值吧", ((TextView) prompt.getDialog().findViewById(R.id.tv_content)).getText().toString());
        prompt.getDialog().findViewById(R.id.tv_right).performClick();
        Intent wallet = shadowOf(room).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());

        // The recharge is credited to the user id, so it must match the player before the paid
        // recharge runs.
        MyApplication.setUserId(PLAYER);
        RechargeFlowTest.rechargePaid();
        // The earlier purchase dialog was left behind by the wallet step, so a fresh one is opened
        // for the second purchase.
        buy(buyDialog(room, egg), "11");
        idleUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11", hammers.getText().toString());
        // After the paid recharge and the purchase of 11 hammers, the server balance is left at 5.
        assertEquals(5, RoomExtrasRoutes.balanceOf(PLAYER));

        // One play spends one hammer: the count goes from 11 to 10.
        tap(egg, R.id.iv_play_one);
        idleUntil(() -> "10".equals(hammers.getText().toString()));
        // Advances the main looper's clock by ten seconds before the ten-egg play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tap(egg, R.id.iv_play_ten);
        idleUntil(() -> RoomGiftFlowTest.shown(room, EggGiftDialog.class) != null);
        EggGiftDialog prizes = RoomGiftFlowTest.shown(room, EggGiftDialog.class);
        RecyclerView grid = prizes.getDialog().findViewById(R.id.recycle_img);
        // Ten eggs give ten prize rows, and the last ten hammers are used up both in the dialog
        // and on the server.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("0", hammers.getText().toString());
        assertEquals(0, RoomExtrasRoutes.hammersOf(PLAYER));
        assertEquals("334", ((TextView) prizes.getDialog().findViewById(R.id.tv_total)).getText().toString());
    }
}
