/*
 * Hosts two ranking pages in a ViewPager with a tab strip of titles above it. initData builds one
 * RankListChildFragment per title, passing each its position as an int argument, and then
 * setupViewPager connects the pager and the indicator both ways. Tapping a title moves the pager,
 * and pager events are fed back into the MagicIndicator so the underline and the selected colour
 * follow swipes too. The titles list and the fragments list are kept in step by index, so title i
 * labels page i.
 */
package com.elvovel.chatroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 魅力榜、财富榜
 */

public class RankListFragment extends BaseLoadingFragment {
    /**
     * Bound by the generated RankListFragment_ViewBinding, which must run before setupViewPager
     * touches either view.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Child pages in display order, filled by initData before setupViewPager reads its size.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Tab labels whose indices match the fragments list; the navigator reads its count and texts
     * from here.
     */
    private List<String> titles;

    /**
     * Needs fragments and titles filled first, which is why initData calls it last.
     */
    private void setupViewPager() {
        // The limit equals the page count (2 here), so every child page stays alive beside the
        // current one instead of being torn down.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The child fragment manager nests the pages under this fragment, so their lifecycle
        // follows this one.
        mViewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Pivot 0.25 is the fraction of the navigator's width that the selected title is scrolled
        // towards when the strip scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles list gives an empty strip rather than an exception.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 16dp width set next instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                // Passed as a raw value, with no dp conversion unlike the width and height.
                indicator.setRoundRadius(4);
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                // The same 44dp dimension pads left and right, widening each tab's touch area.
                titleView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.dp_44),
                        0, activity.getResources().getDimensionPixelSize(R.dimen.dp_44), 0);
                titleView.setNormalColor(getResources().getColor(R.color.white));
                titleView.setSelectedColor(getResources().getColor(R.color.main_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only changes the pager; the indicator is then updated through the
                        // page-change listener added below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Without this forwarding the indicator would stay on its first tab while the user swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }
        });
    }

    @Override
    protected void initData() {
        // A fresh list each call, so calling initData again replaces the pages rather than
        // appending duplicates.
        fragments = new ArrayList<>();
        titles = Arrays.asList("魅力榜", "财富榜");
        for (int i = 0; i < titles.size(); i++) {
            RankListChildFragment rankListChildFragment = new RankListChildFragment();
            Bundle bundle = new Bundle();
            // Each child gets its position as the value: 0 for the first title and 1 for the
            // second.
            bundle.putInt("RANK_TYPE_NAME", i);
            rankListChildFragment.setArguments(bundle);
            fragments.add(rankListChildFragment);
        }
        //开始初始化魔法指示器
        setupViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
