/*
 * Exercises the party screen reached from the user's own profile. It covers the header with the
 * user's own room, followed rooms loaded ten at a time, following toggled from a row's icon with a
 * confirm dialog on unfollow, and entry into the own room. Follow state is checked on the server
 * through followedBy, which reads the followed rooms from the API, so the assertions don't rest on
 * the screen's cached rows. A second test binds one view holder to two rooms to check that a
 * recycled row drops the earlier tag.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.widget.dialog.CancelAttenDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My parties, from my profile: my room and the rooms I follow, page by page. */
@RunWith(RobolectricTestRunner.class)
public class MyPartyFlowTest extends AppTestSupport {

    /**
     * Reads a TextView inside a row or any other view; the cast fails if the id names a different
     * view type.
     */
    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Collects room ids from the first two pages of ten, enough for the eleven rooms the test
     * sees; a room listed on a later page would be missed.
     */
    static JsonArray followedBy(String userId) throws Exception {
        JsonArray rooms = new JsonArray();
        for (int page = 1; page <= 2; page++) {
            for (com.google.gson.JsonElement row : RoomManageTestSupport.post("api/getPartyList", "userId", userId,
                    "pagenum", "" + page, "pagesize", "10").getAsJsonObject("data").getAsJsonArray("result")) {
                // Only the id is kept, so contains can compare it with new JsonPrimitive(2002) by
                // value.
                rooms.add(row.getAsJsonObject().get("id"));
            }
        }
        return rooms;
    }

    @Test
    public void myRoomAndFollowedRoomsPageByPageThenUnfollowFollowAndEnter() throws Exception {
        RoomManageTestSupport.logIn("10001", "小安");
        PersonActivity person = start(PersonActivity.class, new Intent().putExtra("OTHER_USER_ID", "10001"));
        idleUntil(() -> ((TextView) person.findViewById(R.id.tv_username)).getText().length() > 0);
        click(person, R.id.person_room_ll);
        MyPartyActivity party = (MyPartyActivity) follow(person);
        assertEquals("我的派对", ((TextView) party.findViewById(R.id.title_center_tv)).getText().toString());
        RecyclerView list = party.findViewById(R.id.recyclerview);
        // The first page holds ten rooms; the header title shows the user's own room, which is
        // separate from the list.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("午后电台", ((TextView) party.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("夜听故事", text(RoomManageTestSupport.row(list, 0), R.id.title_tv));

        // The list as tall as a phone's screen, scrolled to its end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(740, View.MeasureSpec.EXACTLY));
        // A fixed 1080 by 740 size gives the list a laid-out viewport, so the scroll below has
        // somewhere to go and can reach the end that asks for the next page.
        list.layout(0, 0, 1080, 740);
        // 100000 pixels overshoots any page height, so the list settles on its last row.
        list.scrollBy(0, 100000);
        // Page two adds one room, taking 10 rows to 11.
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("深夜食堂", text(RoomManageTestSupport.row(list, 10), R.id.title_tv));

        // The first row's follow icon: unfollow after the confirm.
        RoomManageTestSupport.row(list, 0).findViewById(R.id.follow_status_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by type among the activity's fragments; if it never showed, confirm
        // stays null and the click below throws.
        CancelAttenDialogFragment confirm = null;
        for (Fragment f : party.getSupportFragmentManager().getFragments()) {
            if (f instanceof CancelAttenDialogFragment) {
                confirm = (CancelAttenDialogFragment) f;
            }
        }
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> "房间取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked on the server through followedBy rather than through the row's icon.
        assertFalse(followedBy("10001").contains(new JsonPrimitive(2002)));

        // Following again needs no confirm: this click completes on the success toast alone.
        RoomManageTestSupport.row(list, 0).findViewById(R.id.follow_status_iv).performClick();
        idleUntil(() -> "房间关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(followedBy("10001").contains(new JsonPrimitive(2002)));

        // Advances the main looper clock by one second before the room header is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        party.findViewById(R.id.self_rl).performClick();
        // The room may be started after queued work, so the test waits until an Intent is pending
        // instead of reading it at once.
        idleUntil(() -> shadowOf(party).peekNextStartedActivity() != null);
        Intent room = shadowOf(party).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void aRowBoundAgainToARoomWithAnEmptyTagKeepsNothingOfTheFormerTag() throws Exception {
        RoomManageTestSupport.logIn("10001", "小安");
        // Started directly, without the profile, because this test only needs the loaded adapter.
        MyPartyActivity party = start(MyPartyActivity.class, new Intent().putExtra("OTHER_USER_ID", "10001"));
        RecyclerView list = party.findViewById(R.id.recyclerview);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);

        // One row view, first showing 夜听故事 (tag 交友), then recycled for 清晨读诗 (a tag with empty text and colours).
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder made by hand, outside the list's pool, so both binds below write into the same
        // views as recycling would.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView tag = row.itemView.findViewById(R.id.anchor_tags_tv);
        assertEquals("交友", tag.getText().toString());
        // Position 2 is the room whose tag has empty text and colours.
        adapter.bindViewHolder(row, 2);
        assertEquals("清晨读诗", text(row.itemView, R.id.title_tv));
        // Text and visibility are both checked, so a bind that only hides the view or only clears
        // the text fails.
        assertEquals("", tag.getText().toString());
        assertEquals(View.GONE, tag.getVisibility());
    }
}
