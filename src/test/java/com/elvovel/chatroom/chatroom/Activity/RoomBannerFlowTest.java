/*
 * Finds the Banner in the room's view tree, lays it out at 400 by 200 so that its pages exist, and
 * collects its clickable ImageViews, expecting two. Tapping the second page starts the web page
 * with the room's id and a fromRoom flag. Tapping the first joins room 2014 and starts a new
 * RoomActivity with that room's data. The web intent is taken off the queue before the room tap,
 * so the next started intent is the join.
 */
package com.elvovel.chatroom.chatroom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.stub.server.RoomRoutes;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The room's banners; a type 1 banner joins its room, a type 2 one opens the web page. */
@RunWith(RobolectricTestRunner.class)
public class RoomBannerFlowTest extends RoomTestSupport {

    /**
     * Searches depth first and returns the first Banner found, or null if the tree has none.
     */
    private static Banner bannerIn(View view) {
        if (view instanceof Banner) {
            return (Banner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Banner found = bannerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every ImageView that has a click listener, in depth-first order.
     */
    private static void pages(View view, List<ImageView> out) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            out.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pages(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void bannersJoinARoomAndOpenAWebPage() throws Exception {
        RoomActivity room = enterFirstRoom().get();
        Banner banner = bannerIn(room.getWindow().getDecorView());
        banner.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 400, 200);
        List<ImageView> pages = new ArrayList<>();
        pages(banner, pages);
        // Two clickable pages are expected. Indexes 0 and 1 below depend on the view tree's order.
        assertEquals(2, pages.size());

        pages.get(1).performClick();
        Intent web = shadowOf(room).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The address travels under the url extra here.
        assertEquals("https://h5.act.example/act.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("fromRoom", false));
        assertEquals("2001", web.getStringExtra("roomId"));

        pages.get(0).performClick();
        // Joining is asynchronous, so the test waits for an intent to be queued before taking it.
        idleUntil(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("交友小屋", ((ChatRoomData) next.getSerializableExtra("ROOM_DATA")).getRoomName());
        // The backend counted exactly one join for room 2014.
        assertEquals(1, RoomRoutes.joinsOf("2014"));
    }
}
