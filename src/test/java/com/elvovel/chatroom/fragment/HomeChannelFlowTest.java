/*
 * Tests the home page's channel lists inside MainActivity. The hot channel loads 10 rooms, a drag
 * up at its end appends a page of 2, and a further drag adds nothing. The home page's drag down
 * reloads the list from its first page, and a locked room opens PasswordDialog, starting
 * RoomActivity only after a code is entered. Other tests check that a recycled hot row hides an
 * empty tag, that the recommend channel appends its next page whole, and that the follow channel
 * lists the user's rooms. Fragments are found by type through HomeViews.find, which also searches
 * child fragment managers.
 */
package com.elvovel.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.entity.HomeChannelListBean;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The home page's channel lists page through the stand-in's rooms; a locked room asks first. */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelFlowTest extends AppTestSupport {

    /**
     * The user id is set before start so the home page loads its data for user 10001.
     */
    private MainActivity openHome() {
        MyApplication.setUserId("10001");
        return start(MainActivity.class, new Intent());
    }

    /** The home page's part of the type, once the home page has built it. */
    private static <T extends android.support.v4.app.Fragment> T page(MainActivity main, Class<T> type) throws Exception {
        // The home page builds the fragment after start, possibly in a nested manager. The loop
        // waits until it both exists and has a view, because callers call getView on it at once.
        idleUntil(() -> HomeViews.find(main.getSupportFragmentManager(), type) != null
                && HomeViews.find(main.getSupportFragmentManager(), type).getView() != null);
        return HomeViews.find(main.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static List<HomeChannelListBean.ResultBean> rooms(RecyclerView list) {
        // The lists use BaseQuickAdapter, whose getData holds the row beans; the cast is unchecked
        // because the holder type is not known here.
        return ((BaseQuickAdapter<HomeChannelListBean.ResultBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Collects room ids into a set, so a repeated or overlapping page shows up as fewer ids than
     * rows.
     */
    private static Set<Long> ids(List<HomeChannelListBean.ResultBean> rooms) {
        Set<Long> ids = new HashSet<>();
        for (HomeChannelListBean.ResultBean room : rooms) {
            ids.add(room.getId());
        }
        return ids;
    }

    @Test
    public void hotChannelPagesRefreshesAndAsksForALockedRoomsPassword() throws Exception {
        MainActivity main = openHome();
        HomeHotFragment hot = page(main, HomeHotFragment.class);
        RecyclerView list = hot.getView().findViewById(R.id.recyclerview);
        // Waits for the first page of 10 rooms and for MyApplication's unid to be filled.
        idleUntil(() -> list.getAdapter() != null && rooms(list).size() == 10
                && !MyApplication.getUserUnid().isEmpty());
        // The list is scrolled to its last row and laid out, so the load-more drag finds it at its
        // end.
        list.scrollToPosition(9);
        HomeViews.layout(main);

        // A 400-pixel drag up loads the next page: 10 rooms plus 2 make 12, all with distinct ids.
        HomeViews.drag(hot.getView().findViewById(R.id.refresh_layout), -400);
        idleUntil(() -> rooms(list).size() == 12);
        assertEquals(12, ids(rooms(list)).size());
        list.scrollToPosition(11);
        HomeViews.layout(main);
        // A second drag at the end of 12 rooms is followed by an idle, 300 ms of real time and
        // another idle. Any reply has had time to land, yet the count stays 12, so no further page
        // is appended.
        HomeViews.drag(hot.getView().findViewById(R.id.refresh_layout), -400);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, rooms(list).size());

        // The home page's pull-to-refresh reloads each channel from page 1.
        HomeRoomListFragment home = page(main, HomeRoomListFragment.class);
        // The pull-to-refresh view is the parent of the home page's scroll view; a 400-pixel drag
        // down on it cuts the hot list back to its first 10 rooms.
        HomeViews.drag((View) home.getView().findViewById(R.id.scroll).getParent(), 400);
        idleUntil(() -> rooms(list).size() == 10);

        list.scrollToPosition(2);
        HomeViews.layout(main);
        assertEquals("周末K歌房", rooms(list).get(2).getRoomName());
        // Tapping the room at row 2 shows PasswordDialog instead of starting the room.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PasswordDialog && dialog.isShowing());
        // Submitting with no code keeps the dialog open, and no activity starts.
        dialog.findViewById(R.id.sumb_action).performClick();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.verificationView)).setText("1234");
        // With a four-digit code the submit goes through, starting RoomActivity with the room
        // under ROOM_DATA.
        dialog.findViewById(R.id.sumb_action).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("周末K歌房", ((ChatRoomData) room.getSerializableExtra("ROOM_DATA")).getRoomName());
    }

    @Test
    public void aHotRowBoundAgainToARoomWithAnEmptyTagKeepsNothingOfTheFormerTag() throws Exception {
        MainActivity main = openHome();
        RecyclerView list = page(main, HomeHotFragment.class).getView().findViewById(R.id.recyclerview);
        idleUntil(() -> list.getAdapter() != null && rooms(list).size() == 10);
        // Looks for the room named 星空电台6 among the first 10; if the name appears more than once,
        // the last index is kept.
        int empty = -1;
        for (int i = 0; i < 10; i++) {
            empty = "星空电台6".equals(rooms(list).get(i).getRoomName()) ? i : empty;
        }

        // One row view, first showing 午后电台 (tag 热门), then recycled for 星空电台6 (a tag with empty text and colours).
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is built by hand and bound twice, as RecyclerView does when it recycles a
        // row, so whatever the first bind set on the tag must be undone by the second.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView tag = row.itemView.findViewById(R.id.tag_tv);
        assertEquals("热门", tag.getText().toString());
        adapter.bindViewHolder(row, empty);
        // Binding to the empty tag must clear its text and hide it, not keep the first room's tag.
        assertEquals("", tag.getText().toString());
        assertEquals(View.GONE, tag.getVisibility());
    }

    @Test
    public void recommendChannelAppendsTheWholeNextPage() throws Exception {
        MainActivity main = openHome();
        HomeRecommendChannelFragment channel = page(main, HomeRecommendChannelFragment.class);
        RecyclerView top = channel.getView().findViewById(R.id.rv_top_view);
        RecyclerView bottom = channel.getView().findViewById(R.id.rv_bottom_view);
        // The recommend channel splits its first page, with 3 rooms in the top list and 7 in the
        // bottom one.
        idleUntil(() -> top.getAdapter() != null && rooms(top).size() == 3 && rooms(bottom).size() == 7);
        bottom.scrollToPosition(6);
        HomeViews.layout(main);

        // A drag up at the end of the bottom list grows it from 7 to 12. The 15 ids across both
        // lists are all distinct, so the 5 new rooms are appended without repeats.
        HomeViews.drag(channel.getView().findViewById(R.id.refresh_layout), -400);
        idleUntil(() -> rooms(bottom).size() == 12);
        Set<Long> all = ids(rooms(top));
        all.addAll(ids(rooms(bottom)));
        assertEquals(15, all.size());
    }

    @Test
    public void attentionChannelListsTheRoomsTheUserFollows() throws Exception {
        MainActivity main = openHome();
        // The unid must be filled before the refresh, because the follow channel is loaded for the
        // signed-in user.
        idleUntil(() -> !MyApplication.getUserUnid().isEmpty());
        HomeRoomListFragment home = page(main, HomeRoomListFragment.class);
        HomeAttentionFragment attention = page(main, HomeAttentionFragment.class);
        RecyclerView list = attention.getView().findViewById(R.id.recyclerview);
        HomeViews.layout(main);
        // The home page's pull-to-refresh reloads the follow channel for the signed-in user.
        HomeViews.drag((View) home.getView().findViewById(R.id.scroll).getParent(), 400);
        // After the refresh the follow list holds 10 rooms, and the two checked names fix its
        // first two positions.
        idleUntil(() -> list.getAdapter() != null && rooms(list).size() == 10);
        assertEquals("夜听故事", rooms(list).get(0).getRoomName());
        assertEquals("周末K歌房", rooms(list).get(1).getRoomName());
    }
}
