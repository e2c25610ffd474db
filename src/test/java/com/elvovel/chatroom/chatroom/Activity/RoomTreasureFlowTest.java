/*
 * Runs treasure rounds in room 2001 through RoomManageRoutes and checks how the app reacts. A
 * started round sets MyApplication.inTreasureActivity, and an ended round shows a
 * TreasureBoxDialog whose list has two rows. Choosing the day's skip stores 1 under
 * room_not_join_treasure, after which the next round shows no new dialog. listIn digs the list out
 * of the dialog's view tree.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.activity.RoomManageTestSupport;
import com.elvovel.chatroom.stub.server.RoomManageRoutes;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.widget.dialog.TreasureBoxDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A treasure round of the room: its result list, and skipping it for the day. */
@RunWith(RobolectricTestRunner.class)
public class RoomTreasureFlowTest extends RoomManageFlowSupport {

    /**
     * Searches the view tree depth-first and returns the first RecyclerView met, counting the view
     * itself; returns null when the tree holds none.
     */
    static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRoundsResultListShowsAndCanBeSkippedForTheDay() throws Exception {
        RoomActivity room = ownerWithGuest();
        long issue = RoomManageRoutes.treasureBoxStart("2001", OWNER, GUEST);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, MyApplication.inTreasureActivity);

        RoomManageRoutes.treasureBoxEnd("2001", issue);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TreasureBoxDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog results = ShadowDialog.getLatestDialog();
        RecyclerView rows = listIn(results.getWindow().getDecorView());
        // The round was started with OWNER and GUEST, and its result list shows two rows.
        assertEquals(2, rows.getAdapter().getItemCount());
        RoomManageTestSupport.clickText(results, "今日不再提示");
        assertFalse(results.isShowing());
        // The skip closes the dialog at once and stores 1 in the preferences, the value the next
        // round is checked against.
        assertEquals(1, SharedPrefsManager.getInstance().getInt("room_not_join_treasure"));

        // The next round ends: no result list today.
        RoomManageRoutes.treasureBoxEnd("2001", RoomManageRoutes.treasureBoxStart("2001", GUEST));
        // Two seconds of looper time give any new result dialog a chance to appear; assertSame
        // proves the latest dialog is still the dismissed one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(results, ShadowDialog.getLatestDialog());
    }
}
