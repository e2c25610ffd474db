/*
 * Compares the rank screens, opened from the home tab's gold cup as user 10001, with what the
 * server returns for the same request. One level of fragments holds one child per rank, 0 for
 * charm and 1 for wealth, and each child holds pages by period. The pages are types 1 to 3 for
 * charm and 4 to 6 for wealth. For each page the tests check the top three names, the total, the
 * period label and the user's own place, and that an empty period shows the empty view.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.RoomRankData;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.fragment.GiftRankFragment;
import com.elvovel.chatroom.fragment.HomeUnionFragment;
import com.elvovel.chatroom.fragment.HomeViews;
import com.elvovel.chatroom.fragment.RankListChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;

/** The ranks from the gold cup (everyone's, no room): charm and wealth by period. */
@RunWith(RobolectricTestRunner.class)
public class GiftRankFlowTest extends AppTestSupport {

    /**
     * The gold cup sits on the home fragment that MainActivity shows first; its tap starts the
     * rank activity.
     */
    private static GiftRankActivity openFromGoldCup() throws Exception {
        MyApplication.setUserId("10001");
        MainActivity main = start(MainActivity.class, new Intent());
        ((HomeUnionFragment) main.currentFragment).getView().findViewById(R.id.iv_gold_cup).performClick();
        return (GiftRankActivity) follow(main);
    }

    /** The rank page of the type (1..3 charm day/week/month, 4..6 wealth). */
    private static View page(GiftRankActivity ranks, int type) {
        // Pages sit two fragment managers deep: the activity holds one child per rank, and each
        // child holds its period pages, told apart by RANK_TYPE_WK.
        for (Fragment child : ranks.getSupportFragmentManager().getFragments()) {
            for (Fragment f : child.getChildFragmentManager().getFragments()) {
                if (f instanceof GiftRankFragment && f.getArguments().getInt("RANK_TYPE_WK") == type) {
                    return f.getView();
                }
            }
        }
        throw new AssertionError("no rank page " + type);
    }

    /** Taps the period tab of the charm (0) or wealth (1) rank. */
    private static void tapPeriod(GiftRankActivity ranks, int rankName, String title) {
        for (Fragment f : ranks.getSupportFragmentManager().getFragments()) {
            // The tab strip of the matching rank is searched for the title text, and the first
            // match is clicked.
            if (f instanceof RankListChildFragment && f.getArguments().getInt("RANK_TYPE_NAME") == rankName) {
                find(f.getView().findViewById(R.id.magic_indicator), title).performClick();
                return;
            }
        }
        throw new AssertionError("no rank " + rankName);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals title exactly; returns null when
     * none does.
     */
    private static View find(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the stand-in answers the signed-in user without a room (the gold cup's request). */
    private static RoomRankData fromStandIn(Call<BaseEntity<RoomRankData>> call) throws Exception {
        // Runs the Retrofit call synchronously, in the test's own thread, so the expected data is
        // ready before the screen's copy is compared with it.
        return call.execute().body().getData();
    }

    private static Map<String, String> request() {
        // The form asks for page 1, 10 rows, as user 10001. A TreeMap keeps its keys sorted, so
        // the form comes out the same however it is filled.
        Map<String, String> form = new TreeMap<>();
        form.put("pagenum", "1");
        form.put("pagesize", "10");
        form.put("userId", "10001");
        return form;
    }

    private static void assertPodium(View page, RoomRankData data) throws Exception {
        List<RoomRankData.RankListBean> rows = data.getRankList();
        // Waits for the first name, since the page loads asynchronously. The third name is checked
        // only when there are more than two rows, and the header total must equal amount.
        idleUntil(() -> rows.get(0).getNickname().equals(text(page, R.id.nickname_tv1)));
        assertEquals(rows.get(1).getNickname(), text(page, R.id.nickname_tv2));
        if (rows.size() > 2) {
            assertEquals(rows.get(2).getNickname(), text(page, R.id.nickname_tv3));
        }
        assertEquals(data.amount, text(page, R.id.tv_total));
    }

    @Test
    public void charmAndWealthByPeriodFromTheGoldCup() throws Exception {
        GiftRankActivity ranks = openFromGoldCup();
        RoomRankData charmDay = fromStandIn(RServices.get(ranks).getCharmDayRank(request()));

        // Ordered by amount; the podium shows the top three, the header the day's total.
        List<RoomRankData.RankListBean> rows = charmDay.getRankList();
        // Each charm value, parsed as a long, must be at least the next one, so the list is in
        // descending order.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Long.parseLong(rows.get(i - 1).getCharm()) >= Long.parseLong(rows.get(i).getCharm()));
        }
        View day = page(ranks, 1);
        assertPodium(day, charmDay);
        assertEquals("日榜魅力总值", text(day, R.id.tv_desc));
        // One's own place line, as the stand-in placed the signed-in user.
        assertEquals("我当前: " + charmDay.getSelf().getLevel(), text(day, R.id.curret_level_tv));
        // The extra line beside one's own place shows the server's extra text as it is.
        assertEquals(charmDay.getSelf().getExtra(), text(day, R.id.curret_last_name_expteri_tv));

        // Another period shows its own list.
        tapPeriod(ranks, 0, "本月榜");
        RoomRankData charmMonth = fromStandIn(RServices.get(ranks).getCharmMonthRank(request()));
        // The month list's first name must differ from the day's, so a page still showing day data
        // would fail.
        assertNotEquals(rows.get(0).getNickname(), charmMonth.getRankList().get(0).getNickname());
        View month = page(ranks, 3);
        assertPodium(month, charmMonth);
        assertEquals("月榜魅力总值", text(month, R.id.tv_desc));

        // Wealth today.
        find(ranks.findViewById(R.id.magic_indicator), "财富榜").performClick();
        View wealthDay = page(ranks, 4);
        assertPodium(wealthDay, fromStandIn(RServices.get(ranks).getConsumeDayRank(request())));
        assertEquals("日榜财富总值", text(wealthDay, R.id.tv_desc));
    }

    @Test
    public void anEmptyPeriodWaitsForItsFirst() throws Exception {
        GiftRankActivity ranks = openFromGoldCup();
        // The server has no wealth rows this week, so page type 5 must show the empty view.
        assertTrue(fromStandIn(RServices.get(ranks).getConsumeWeekRank(request())).getRankList().isEmpty());

        find(ranks.findViewById(R.id.magic_indicator), "财富榜").performClick();
        tapPeriod(ranks, 1, "本周榜");
        View week = page(ranks, 5);
        idleUntil(() -> week.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(HomeViews.texts(week.findViewById(R.id.ll_empty)).contains("虚位以待~"));
    }
}
