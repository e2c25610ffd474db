/*
 * Logs in as 10001, starts the main activity and waits for the home room list fragment and its hot
 * list of two rooms. Tapping the hot-recommend header must start a screen with TYPE "1001" in its
 * Intent and the hot-recommend string as its title. That screen first loads ten rooms. Scrolling
 * to the last row, laying out and dragging the refresh layout then loads the next page, and the
 * test waits for twelve rooms in all.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.fragment.HomeRoomListFragment;
import com.elvovel.chatroom.fragment.HomeViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's hot-recommend header opens its column's rooms, page by page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListFlowTest extends AppTestSupport {

    @Test
    public void hotRecommendListsItsColumnWithPaging() throws Exception {
        MyApplication.setUserId("10001");
        MainActivity main = start(MainActivity.class, new Intent());
        // The fragment is attached later than the activity's start, so it is awaited and then
        // looked up.
        idleUntil(() -> HomeViews.find(main.getSupportFragmentManager(), HomeRoomListFragment.class) != null);
        HomeRoomListFragment home = HomeViews.find(main.getSupportFragmentManager(), HomeRoomListFragment.class);
        RecyclerView hot = home.getView().findViewById(R.id.hot_recyclerview);
        idleUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 2);

        home.getView().findViewById(R.id.hot_recommend_rl).performClick();
        Activity list = follow(main);
        // The header passes its column as the TYPE extra, here "1001".
        assertEquals("1001", list.getIntent().getStringExtra("TYPE"));
        assertEquals(list.getString(R.string.title_hot_recommend),
                ((TextView) list.findViewById(R.id.title_center_tv)).getText().toString());
        RecyclerView rooms = list.findViewById(R.id.recyclerview);
        idleUntil(() -> rooms.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData().size() == 10);
        // Position 9 is the last of the ten loaded rooms, and the screen is laid out before the
        // drag so the list is at that end.
        rooms.scrollToPosition(9);
        HomeViews.layout(list);
        HomeViews.drag(list.findViewById(R.id.refresh_layout), -400);
        // Twelve is the first page of ten plus two rooms from the next page.
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData().size() == 12);
    }
}
