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
import com.elvovel.chatroom.fragment.GiftRankFragment;
import com.elvovel.chatroom.fragment.HomeUnionFragment;
import com.elvovel.chatroom.fragment.HomeViews;
import com.elvovel.chatroom.fragment.RankListChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void charmAndWealthByPeriodFromTheGoldCup() throws Exception {
        MyApplication.setUserId("10001");
        MainActivity main = start(MainActivity.class, new Intent());
        ((HomeUnionFragment) main.currentFragment).getView().findViewById(R.id.iv_gold_cup).performClick();
        GiftRankActivity ranks = (GiftRankActivity) follow(main);

        View charmDay = page(ranks, 1);
        idleUntil(() -> "电台主播阿杰".equals(text(charmDay, R.id.nickname_tv1)));
        assertEquals("阿宁", text(charmDay, R.id.nickname_tv2));
        assertEquals("电台小鱼", text(charmDay, R.id.nickname_tv3));
        assertEquals("日榜魅力总值", text(charmDay, R.id.tv_desc));
        assertEquals("2800", text(charmDay, R.id.tv_total));
        assertEquals("我当前: 4", text(charmDay, R.id.curret_level_tv));
        HomeViews.layout(ranks);
        assertTrue(HomeViews.texts(charmDay.findViewById(R.id.recycler)).contains("小安"));

        // Wealth, this week: nobody yet.
        tapTitle(ranks.findViewById(R.id.magic_indicator), "财富榜");
        View wealthDay = page(ranks, 4);
        idleUntil(() -> "电台主播阿杰".equals(text(wealthDay, R.id.nickname_tv1)));
        assertEquals("日榜财富总值", text(wealthDay, R.id.tv_desc));
        RankListChildFragment wealth = (RankListChildFragment) ranks.getSupportFragmentManager().getFragments().get(1);
        tapTitle(wealth.getView().findViewById(R.id.magic_indicator), "本周榜");
        View wealthWeek = page(ranks, 5);
        idleUntil(() -> wealthWeek.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("", text(wealthWeek, R.id.nickname_tv1));
        assertTrue(HomeViews.texts(wealthWeek.findViewById(R.id.ll_empty)).contains("虚位以待~"));
    }
}
