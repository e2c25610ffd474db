/*
 * Shows a two-tab ranking screen: a ViewPager holding one RankListChildFragment per title, with a
 * MagicIndicator tab strip above it. init builds the fragments, giving each its tab index and the
 * room id from this activity's intent. initViewPager then links the pager and the strip in both
 * directions: title taps move the pager, and pager events are forwarded to the strip. Fragment
 * creation and the navigator adapter share the titles list, so its order fixes which index each
 * tab's fragment receives.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.statusbar.helper.StatusBarHelper;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.fragment.RankListChildFragment;
import com.elvovel.chatroom.widget.view.TabTitleView;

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

public class GiftRankActivity extends BaseGiftActivity  {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Built once in init; index i holds the fragment created with RANK_TYPE_NAME i.
     */
    private ArrayList<Fragment> fragments;
    private List<String> titles;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_gift_rank;
    }

    @Override
    protected void init() {
        StatusBarHelper.with(this).darkFont(true).apply();
        fragments = new ArrayList<>();
        titles = Arrays.asList("魅力榜", "财富榜");
        // Creates one fragment per title: index 0 for the first title and 1 for the second, so
        // each fragment can tell from RANK_TYPE_NAME which ranking it shows.
        for (int i = 0; i < titles.size(); i++) {
            RankListChildFragment rankListChildFragment = new RankListChildFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("RANK_TYPE_NAME", i);
            // ROOM_ID is copied from the launching intent; if the extra is absent, the fragments
            // receive null.
            bundle.putString("ROOM_ID", getIntent().getStringExtra("ROOM_ID"));
            rankListChildFragment.setArguments(bundle);
            if (!rankListChildFragment.isAdded())
                fragments.add(rankListChildFragment);
        }
        initViewPager();
    }

    private void initViewPager() {
        // With a limit equal to the page count (2), neither fragment is destroyed while the other
        // one is shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is not yet built; otherwise there is one tab per title.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {

                SimplePagerTitleView clipPagerTitleView = new TabTitleView(context);
                clipPagerTitleView.setText(titles.get(i));
                clipPagerTitleView.setTextSize(20.0f);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_666));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                // Because i is final, the listener captures this tab's own index.
                clipPagerTitleView.setOnClickListener(view-> {
                    mViewPager.setCurrentItem(i);
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width set below instead of
                // sizing it to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwarding all three pager callbacks keeps the highlighted title and the underline in
        // step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mMagicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMagicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        // The back arrow behaves the same as the system back button.
        onBackPressed();
    }

}
