/*
 * Checks the dress-up screen for user 10303. After a paid recharge, that user buys props 1201 and
 * 1202 through RServices before DressActivity opens with selectId 12. Both tests wait for the grid
 * to hold two items and lay it out so its rows exist. One test taps rows and compares each row's
 * badge resource with the prop states on the server; the other reads each row's term and price
 * lines.
 */
package com.elvovel.chatroom.chatroom.shop.dress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.activity.ProfileTestSupport;
import com.elvovel.chatroom.activity.RechargeFlowTest;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.stub.server.RoomExtrasRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My dress-up lists the owned items; wearing one marks it, and only it, in use. */
@RunWith(RobolectricTestRunner.class)
public class DressFlowTest extends ProfileTestSupport {

    /**
     * Measures at 1080×1920 and lays out on every call, so rows rebound by the adapter after a tap
     * are current before a view is read; returns the same grid for chaining.
     */
    private static RecyclerView laidOut(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** The row's mark: the "in use" icon or the "owned" one. */
    private static int badge(RecyclerView grid, int row) {
        ImageView mark = laidOut(grid).getChildAt(row).findViewById(R.id.iv_is_have);
        // The badge is compared by the resource the drawable was created from,
        // R.mipmap.icon_is_dress for the worn item or R.mipmap.icon_is_have for an owned one.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wearingOneOwnedItemMarksOnlyIt() throws Exception {
        loginAs("10303");
        RechargeFlowTest.rechargePaid();
        for (String prop : new String[]{"1201", "1202"}) {
            // Both props are bought directly through the request service rather than the shop
            // screen, so the dress list starts with two owned items.
            RServices.getRequest(RuntimeEnvironment.getApplication()).buyProp(prop, "").execute();
        }

        DressActivity dress = start(DressActivity.class, new Intent().putExtra("selectId", "12"));
        assertEquals("我的装扮", ((TextView) dress.findViewById(R.id.header_tv_text)).getText().toString());
        // The grid is looked up anew on each check, since the screen may not have inflated it yet.
        idleUntil(() -> {
            RecyclerView g = dress.findViewById(R.id.recyclerview);
            return g != null && g.getAdapter() != null && g.getAdapter().getItemCount() == 2;
        });
        RecyclerView grid = laidOut(dress.findViewById(R.id.recyclerview));
        assertEquals("玫瑰头像框", ((TextView) grid.getChildAt(1).findViewById(R.id.title_tv)).getText().toString());

        // Tapping row 1 (玫瑰头像框) wears prop 1202: its server state becomes 1 and the row's badge
        // turns to icon_is_dress, while row 0 keeps icon_is_have.
        grid.getChildAt(1).performClick();
        idleUntil(() -> Integer.valueOf(1).equals(RoomExtrasRoutes.propState("10303", "1202")));
        idleUntil(() -> badge(grid, 1) == R.mipmap.icon_is_dress);
        assertEquals(R.mipmap.icon_is_have, badge(grid, 0));

        // Wearing row 0 swaps both the marks and the states: 1201 becomes 1 and 1202 returns to 0,
        // so only one item is worn at a time.
        grid.getChildAt(0).performClick();
        idleUntil(() -> badge(grid, 0) == R.mipmap.icon_is_dress);
        assertEquals(R.mipmap.icon_is_have, badge(grid, 1));
        assertEquals(Integer.valueOf(1), RoomExtrasRoutes.propState("10303", "1201"));
        assertEquals(Integer.valueOf(0), RoomExtrasRoutes.propState("10303", "1202"));
    }

    @Test
    public void eachOwnedItemShowsOnlyItsTermLine() throws Exception {
        loginAs("10303");
        RechargeFlowTest.rechargePaid();
        for (String prop : new String[]{"1201", "1202"}) {
            RServices.getRequest(RuntimeEnvironment.getApplication()).buyProp(prop, "").execute();
        }
        DressActivity dress = start(DressActivity.class, new Intent().putExtra("selectId", "12"));
        idleUntil(() -> {
            RecyclerView g = dress.findViewById(R.id.recyclerview);
            return g != null && g.getAdapter() != null && g.getAdapter().getItemCount() == 2;
        });
        RecyclerView grid = laidOut(dress.findViewById(R.id.recyclerview));
        // Row 0 is a seven-day item and row 1 a permanent one. The timed row shows tv_date with
        // "7天" and hides the price. The permanent row shows tv_price with "永久" and hides both
        // tv_date and tv_day_time.
        View sevenDays = grid.getChildAt(0);
        View forever = grid.getChildAt(1);
        assertEquals("7天", ((TextView) sevenDays.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, sevenDays.findViewById(R.id.tv_price).getVisibility());
        assertEquals("永久", ((TextView) forever.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, forever.findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.GONE, forever.findViewById(R.id.tv_day_time).getVisibility());
    }
}
