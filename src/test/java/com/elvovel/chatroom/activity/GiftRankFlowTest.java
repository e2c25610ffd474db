package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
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

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;

/** Job 6: the ranks from the gold cup: charm and wealth by period, ordered by amount. */
@RunWith(RobolectricTestRunner.class)
public class GiftRankFlowTest extends AppTestSupport {

    /** The rank page of the type (1..3 charm day/week/month, 4..6 wealth). */
    private static View page(GiftRankActivity ranks, int type) {
        for (Fragment child : ranks.getSupportFragmentManager().getFragments()) {
            for (Fragment f : child.getChildFragmentManager().getFragments()) {
                if (f instanceof GiftRankFragment && f.getArguments().getInt("RANK_TYPE_WK") == type) {
                    return f.getView();
                }
            }
        }
        throw new AssertionError("no rank page " + type);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void tapTitle(View indicator, String title) {
        View found = find(indicator, title);
        found.performClick();
    }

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

    /** What the stand-in answers for the signed-in user's rank request, highest amount first. */
    private static RoomRankData fromStandIn(Call<BaseEntity<RoomRankData>> call) throws Exception {
        RoomRankData data = call.execute().body().getData();
        if (data.getRankList() != null) {
            data.getRankList().sort((x, y) -> Long.compare(amount(y), amount(x)));
        }
        return data;
    }

    private static long amount(RoomRankData.RankListBean row) {
        return row.getCharm() != null ? Long.parseLong(row.getCharm()) : row.getBalance();
    }

    private static Map<String, String> request() {
        Map<String, String> form = new TreeMap<>();
        form.put("pagenum", "1");
        form.put("pagesize", "10");
        form.put("userId", "10001");
        return form;
    }

    @Test
    public void charmAndWealthByPeriodFromTheGoldCup() throws Exception {
        MyApplication.setUserId("10001");
        MainActivity main = start(MainActivity.class, new Intent());
        ((HomeUnionFragment) main.currentFragment).getView().findViewById(R.id.iv_gold_cup).performClick();
        GiftRankActivity ranks = (GiftRankActivity) follow(main);
        RoomRankData charmDayData = fromStandIn(RServices.get(ranks).getCharmDayRank(request()));

        // The podium shows the top three by amount, the header the period's total.
        View charmDay = page(ranks, 1);
        String first = charmDayData.getRankList().get(0).getNickname();
        idleUntil(() -> first.equals(text(charmDay, R.id.nickname_tv1)));
        assertEquals(charmDayData.getRankList().get(1).getNickname(), text(charmDay, R.id.nickname_tv2));
        assertEquals("日榜魅力总值", text(charmDay, R.id.tv_desc));
        assertEquals(charmDayData.amount, text(charmDay, R.id.tv_total));

        // Wealth: today, then this week (an empty week shows its empty block).
        tapTitle(ranks.findViewById(R.id.magic_indicator), "财富榜");
        View wealthDay = page(ranks, 4);
        String richest = fromStandIn(RServices.get(ranks).getConsumeDayRank(request())).getRankList().get(0).getNickname();
        idleUntil(() -> richest.equals(text(wealthDay, R.id.nickname_tv1)));
        assertEquals("日榜财富总值", text(wealthDay, R.id.tv_desc));
        RankListChildFragment wealth = (RankListChildFragment) ranks.getSupportFragmentManager().getFragments().get(1);
        tapTitle(wealth.getView().findViewById(R.id.magic_indicator), "本周榜");
        View wealthWeek = page(ranks, 5);
        RoomRankData week = fromStandIn(RServices.get(ranks).getConsumeWeekRank(request()));
        if (week.getRankList() == null || week.getRankList().isEmpty()) {
            idleUntil(() -> wealthWeek.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
            assertTrue(HomeViews.texts(wealthWeek.findViewById(R.id.ll_empty)).contains("虚位以待~"));
        } else {
            idleUntil(() -> week.getRankList().get(0).getNickname().equals(text(wealthWeek, R.id.nickname_tv1)));
        }
    }
}
