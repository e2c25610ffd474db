/*
 * Splits a flat gift list into pages of eight and shows each page as a GiftFragment in a
 * ViewPager, with a row of dots that follows the selected page. setGiftList fills pages, and
 * initData later turns pages into fragments and dots. The list must therefore be set before the
 * view is created for any gifts to show. currentPage remembers the highlighted dot so
 * onPageSelected can dim it when the page changes.
 */
package com.elvovel.chatroom.chatroom.gift.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentTabPagerAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.GiftData;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftFragment extends BaseLoadingFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.buble_dot_container)
    LinearLayout indicatorInside;

    private List<GiftData.ListBean> giftList;

    private FragmentTabPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    private List<ImageView> indicatorViews;
    private ArrayList<GiftData> pages = new ArrayList<>();

    /**
     * 添加新的指示点
     */
    private void addIndicators(int pages) {
        // With zero or one page no dots are added and the container keeps its layout visibility.
        // Dots are 20 by 10 pixels with 10-pixel side margins, and the first starts selected to
        // match currentPage 0.
        if (pages > 1) {
            indicatorInside.setVisibility(View.VISIBLE);
            for (int i = 0; i < pages; i++) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 10);
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                imageView.setImageResource(i == 0 ? R.drawable.icon_act_select : R.drawable.icon_act_unselect);
                indicatorViews.add(imageView);
                indicatorInside.addView(imageView, layoutParams);
            }
        }
    }

    private int currentPage = 0;

    public void setGiftList(List<GiftData.ListBean> giftList) {
        this.giftList = giftList;

        if (giftList == null || giftList.size() <= 0)
            return;

        // Eight gifts per page: 19 gifts give ceil(19 / 8f) = 3 pages, holding items 0-7, 8-15 and
        // 16-18.
        int count = (int) Math.ceil(giftList.size() / 8f);
        //推算页数需要多少
        for (int i = 0; i < count; i++) {
            GiftData giftData = new GiftData();
            giftData.list = new ArrayList<>();
            if (giftList.size() > 0) {
                // Each page starts at index i*8 and breaks after eight items, so the last page
                // takes whatever remains.
                for (int j = i * 8; j < giftList.size(); j++) {
                    giftData.list.add(giftList.get(j));
                    if (giftData.list.size() == 8)
                        break;
                }
            }
            // pages is not cleared here, so each call appends after any earlier pages.
            pages.add(giftData);
        }
    }

    @Override
    protected void initData() {

        fragments = new ArrayList<>();
        if (indicatorViews == null) indicatorViews = new ArrayList<>();

        if (pages != null) {
            //有礼物
            for (int i = 0; i < pages.size(); i++) {
                GiftFragment actFragment = new GiftFragment();
                actFragment.setGiftList(pages.get(i).list);
                fragments.add(actFragment);
            }
        }

        // The child fragment manager ties the page fragments to this fragment.
        pagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        addIndicators(pages.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 处理切换
        indicatorViews.get(position).setImageResource(R.drawable.icon_act_select);
        // The new dot is highlighted first, and the previous one is dimmed only when the page
        // actually changed. position indexes indicatorViews, which has one dot per page when there
        // are two or more pages.
        if (currentPage != position) {
            indicatorViews.get(currentPage).setImageResource(R.drawable.icon_act_unselect);
            currentPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
