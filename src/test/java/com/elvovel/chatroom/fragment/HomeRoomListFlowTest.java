/*
 * Opens MainActivity for user 10001 and checks the home page. The banner should have two pages and
 * the channel tabs three titles. The first banner page opens RoomActivity with its room, and the
 * second opens WebViewActivity with its link. After a pause and resume, the barrage view adds
 * views for the chat square's messages. The controller is kept so the activity can be paused,
 * resumed and finally destroyed.
 */
package com.elvovel.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.widget.cbarrage.CBarrageView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The home page's banner, channel tabs and chat-square barrage come from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoomListFlowTest extends AppTestSupport {

    @Test
    public void bannerTabsAndBarrageShowTheSeed() throws Exception {
        MyApplication.setUserId("10001");
        ActivityController<MainActivity> controller = build(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        Banner banner = main.findViewById(R.id.banner);
        // The Banner's first child is its ViewPager, whose adapter count of 2 shows the banner
        // data has arrived.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2
                && !MyApplication.getUserUnid().isEmpty());
        HomeViews.layout(main);

        // HomeViews.texts collects the visible TextViews depth first, so the tab titles come in
        // layout order.
        assertEquals(Arrays.asList("关注", "热门", "交友"), HomeViews.texts(main.findViewById(R.id.uc_tablayout)));

        pageOf(pages, 0).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("夜听故事", ((ChatRoomData) room.getSerializableExtra("ROOM_DATA")).getRoomName());

        pageOf(pages, 1).performClick();
        // The web page's intent is read right after the tap, with no idle, and carries the
        // banner's link under webUrl.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.service.example/activity/summer", web.getStringExtra("webUrl"));

        // Back on the home tab (the app comes to the front again) the barrage runs the square's
        // messages across the screen.
        CBarrageView barrage = main.findViewById(R.id.barrageview);
        Set<String> shown = new HashSet<>();
        // Each view the barrage adds is one message on screen. Its texts are recorded as it is
        // added, so messages already removed again still count.
        barrage.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.addAll(HomeViews.texts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Pausing and resuming the activity starts the barrage again, as when the app comes back
        // to the front.
        controller.pause().resume();
        idleUntil(() -> shown.size() >= 2);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("阿宁:   今晚有人一起听歌吗", "电台主播阿杰:   午后电台开播啦")));
        // Leaving the app ends the barrage's timer with the page.
        controller.pause().stop().destroy();
    }

    private static View pageOf(ViewPager pages, int position) {
        // The banner's pages are added in order, the first page first.
        return pages.getChildAt(position);
    }
}
