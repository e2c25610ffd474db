/*
 * Opens room 2001's rank page, weekly rank dialog and gift history as the owner with the guest
 * present, each filled from the stub server. The rank page comes from the intent that rl_rank
 * starts; the other two are dialogs found with shown. first walks a whole window and gathers the
 * text of every view with id nickname_tv1, so a name counts when it is first on any loaded rank
 * page.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.GiftRankActivity;
import com.elvovel.chatroom.chatroom.manger.dialog.GiftHistoryListDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.RankListFragmentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The room's ranks and gift history. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankFlowTest extends RoomManageFlowSupport {

    /** The first places of the rank pages shown in this window (charm: 阿宁, wealth: 小安). */
    static java.util.List<String> first(View window) {
        java.util.List<String> names = new java.util.ArrayList<>();
        collect(window, names);
        return names;
    }

    /**
     * Walks the tree depth first, a view before its children. Any view with id nickname_tv1 is
     * read as a TextView, so a view of another type under that id would throw ClassCastException.
     */
    private static void collect(View view, java.util.List<String> names) {
        if (view.getId() == R.id.nickname_tv1) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    @Test
    public void theRoomsRanksAndGiftHistoryComeFromTheStandIn() throws Exception {
        RoomActivity room = ownerWithGuest();
        click(room, R.id.rl_rank);
        // The room only queues the start with ROOM_ID 2001; the test starts GiftRankActivity
        // itself with that intent.
        Intent rank = shadowOf(room).getNextStartedActivity();
        assertEquals("2001", rank.getStringExtra("ROOM_ID"));
        GiftRankActivity ranks = start(GiftRankActivity.class, rank);
        View page = ranks.getWindow().getDecorView();
        // Each poll walks the window twice, once per name, because the two pages can fill at
        // different times.
        idleUntil(() -> first(page).contains("阿宁") && first(page).contains("小安"));

        click(room, R.id.iv_members);
        RankListFragmentDialog weekly = shown(room, RankListFragmentDialog.class);
        View dialog = weekly.getDialog().getWindow().getDecorView();
        idleUntil(() -> first(dialog).contains("阿宁"));
        // iv_week_change brings up the last week's pager, which must then be visible.
        dialog.findViewById(R.id.iv_week_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.viewPager_last).getVisibility());
        weekly.dismiss();

        // After the dialog is dismissed, the clock moves 700 ms before the next tap on the room,
        // the same wait used before the tools are opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        click(room, R.id.gift_history);
        GiftHistoryListDialog history = shown(room, GiftHistoryListDialog.class);
        RecyclerView gifts = history.getDialog().findViewById(R.id.my_recycle);
        // The gift history must list three entries.
        idleUntil(() -> gifts.getAdapter().getItemCount() == 3);
    }
}
