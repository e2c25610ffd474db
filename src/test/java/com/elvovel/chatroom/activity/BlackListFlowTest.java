/*
 * Drives the blacklist screen, reached from settings, under Robolectric. The in-process IM engine
 * is first given one message from each of two senders, so it knows their nicknames, and then both
 * are blocked. Each test removes users by tapping a row's status icon and checks the adapter and
 * the IM engine afterwards. The row helper lays the list out before each lookup so the rows exist.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.inprocess.NimEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The blacklist from settings, kept by the IM replacement. */
@RunWith(RobolectricTestRunner.class)
public class BlackListFlowTest extends AppTestSupport {

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates row views only during layout, so without an exact 1080x1920 measure
        // and layout findViewByPosition would return null. Calling this again after the data
        // changes rebinds the rows, so position 0 then holds the remaining user.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Two users wrote to this one (so the IM knows their names), both were blocked, and the
     * blacklist is opened from settings. */
    private static RecyclerView openBlackListOfTwo() throws Exception {
        // Each user's nickname comes from a delivered message; blocking alone would leave the IM
        // engine without names to list.
        NimEngine.get().deliverP2PText("10001", "小安", "你好", null);
        NimEngine.get().deliverP2PText("10002", "阿宁", "在吗", null);
        NIMClient.getService(FriendService.class).addToBlackList("10001");
        NIMClient.getService(FriendService.class).addToBlackList("10002");

        MineSettingActivity settings = MineSettingFlowTest.openSettings("10905");
        click(settings, R.id.black_rl);
        BlackListActivity blackList = (BlackListActivity) follow(settings);
        return blackList.findViewById(R.id.recyclerview);
    }

    @Test
    public void blockedUsersAreListedByNameAndOneIsRemoved() throws Exception {
        RecyclerView list = openBlackListOfTwo();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("小安", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("阿宁", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());

        // The tap only starts the removal, and idling the main looper lets the IM answer and the
        // adapter update run before the toast and count are checked.
        row(list, 0).findViewById(R.id.black_status_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("移出黑名单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("阿宁", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList("10001"));
    }

    @Test
    public void bothRowsTappedBeforeTheIMAnswersAreBothRemoved() throws Exception {
        RecyclerView list = openBlackListOfTwo();
        // Both row views are taken before either tap, and the looper is idled only after the
        // second one. Both removals are therefore requested while the list still holds two
        // entries, and an empty list at the end shows that each answer removed its own user.
        View first = row(list, 0);
        View second = row(list, 1);
        first.findViewById(R.id.black_status_iv).performClick();
        second.findViewById(R.id.black_status_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList("10002"));
    }
}
