/*
 * Shows three gift-rank pages for one room, for today, this week and this month, in a ViewPager
 * with a tab strip above it. initData reads the rank name and room id from the arguments and
 * builds one GiftRankFragment per title, each with a rank type from RankTypeUtil. It then calls
 * initIndicator, which attaches the pages and the tab strip and keeps them in step. Each newly
 * selected page index is also written to shared preferences.
 */
package com.elvovel.chatroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.util.RankTypeUtil;
import com.elvovel.chatroom.util.SharedPrefsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 排行榜
 */

public class RankListChildFragment extends BaseLoadingFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * One page per entry in titles, in the same order, so index i in both lists refers to the same
     * rank.
     */
    private ArrayList<Fragment> fragments;
    private List<String> titles;

    private void initIndicator() {
        // The off-screen limit equals the page count, which is three, so swiping between rank
        // pages never destroys one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.25f);
        // In adjust mode the three titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is unset; initData fills titles before it calls
                // initIndicator.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator backgroundIndicator = new WrapPagerIndicator(context);
                backgroundIndicator.setFillColor(getResources().getColor(R.color.alpha_10_white));
                return backgroundIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                // The title index equals the page index, so tapping title i selects page i.
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setTextSize(14);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_999));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;

            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // Scroll and selection events from the pager are passed to the indicator, so the highlight
        // follows swipes as well as taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the index as text; selecting the third page stores "2" under the same key
                // used for each page's rank-type argument.
                SharedPrefsManager.getInstance().putString("RANK_TYPE_WK", position + "");
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        titles = Arrays.asList("今日榜", "本周榜", "本月榜");
        Bundle bundle = getArguments();
        // Arguments must be set before this runs; without them bundle.getInt throws
        // NullPointerException, and a missing RANK_TYPE_NAME reads as 0.
        int rankName = bundle.getInt("RANK_TYPE_NAME");
        String room_id = bundle.getString("ROOM_ID");
        for (int i = 0; i < titles.size(); i++) {
            GiftRankFragment giftRankFragment = new GiftRankFragment();

            Bundle bundle1 = new Bundle();
            // Each page's rank type comes from the rank name combined with its position i, which
            // is 0, 1 or 2.
            bundle1.putInt("RANK_TYPE_WK", RankTypeUtil.getRankType(rankName, i));
            bundle1.putString("ROOM_ID", room_id);

            giftRankFragment.setArguments(bundle1);

            fragments.add(giftRankFragment);
        }
        // Must run after fragments and titles are filled, because it sizes the pager and the tabs
        // from them.
        initIndicator();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.rank_child_layout;
    }
}
