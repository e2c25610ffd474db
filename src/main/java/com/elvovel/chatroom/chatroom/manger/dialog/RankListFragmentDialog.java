/*
 * Shows a bottom sheet with two rank boards, one per title, for this week and for the previous
 * week, each as a ViewPager with a MagicIndicator tab strip. initData builds a pair of child
 * fragments per title, binds the current-week pager right away and leaves the previous-week pager
 * unbound until the switch icon is first tapped. bindPager wires one pager to its fragment list,
 * its tab strip and a navigator adapter from createNavigatorAdapter, and both strips read the same
 * titles list. Destroying the dialog posts a DialogClosedEvent on the default EventBus.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;
import com.elvovel.chatroom.fragment.RankListChildFragment;
import com.elvovel.chatroom.fragment.RankListChildLastFragment;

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

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class RankListFragmentDialog extends BaseDialogFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.magic_indicator_last)
    MagicIndicator mMagicIndicatorLast;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.viewPager_last)
    ViewPager lastViewPager;
    @BindView(R.id.iv_week_change)
    ImageView ivChange;

    /**
     * Current-week and previous-week child fragments, one per title and in title order, so pager
     * position i matches titles index i.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<Fragment> lastFragments;
    /**
     * Tab labels; its size sets how many fragment pairs are created and how many tabs the
     * navigator reports.
     */
    private List<String> titles;
    private boolean isThisWeek=true;//是否显示当前周的pager
    private boolean lastPagerLoaded=false;//上一周的pager是否已加载

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);//添加动画
        return R.layout.fragment_rank_list_dialog;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        lastFragments = new ArrayList<>();
        titles = Arrays.asList("魅力榜", "财富榜");
        // Each index i becomes the rank type argument, so with two titles the fragments receive
        // RANK_TYPE_NAME 0 and 1; the current and previous-week fragment for one index share one
        // Bundle.
        for (int i = 0; i < titles.size(); i++) {
            RankListChildFragment fragment = new RankListChildFragment();
            RankListChildLastFragment fragmentLast = new RankListChildLastFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("RANK_TYPE_NAME", i);
            // The room id is read from the application while the list is built, so both fragments
            // of a pair query the same room.
            bundle.putString("ROOM_ID", MyApplication.getInstance().getRoomMode());
            fragment.setArguments(bundle);
            fragmentLast.setArguments(bundle);
            if (!fragment.isAdded())
                fragments.add(fragment);
            if (!fragmentLast.isAdded())
                lastFragments.add(fragmentLast);
        }

        // Only the current-week pager is bound here; the previous-week one is bound in the click
        // handler below.
        bindPager(mViewPager,fragments,mMagicIndicator);
        ivChange.setVisibility(View.VISIBLE);
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isThisWeek){//切换到上一周
                    if(!lastPagerLoaded){//如果上一周数据没有加载过,则加载
                        // Guarded by lastPagerLoaded, so repeated toggles never attach a second
                        // adapter or a second page listener to lastViewPager.
                        bindPager(lastViewPager,lastFragments,mMagicIndicatorLast);
                        lastPagerLoaded=true;
                    }
                    // Each branch swaps which pager and tab strip are visible and sets the icon to
                    // point at the other week; the flag is flipped after the swap so it matches
                    // the pager now on screen.
                    ivChange.setImageResource(R.mipmap.icon_now_week);
                    mViewPager.setVisibility(View.GONE);
                    lastViewPager.setVisibility(View.VISIBLE);
                    mMagicIndicatorLast.setVisibility(View.VISIBLE);
                    mMagicIndicator.setVisibility(View.GONE);
                }else{//切换回本周
                    ivChange.setImageResource(R.mipmap.icon_prev_week);
                    mViewPager.setVisibility(View.VISIBLE);
                    lastViewPager.setVisibility(View.GONE);
                    mMagicIndicatorLast.setVisibility(View.GONE);
                    mMagicIndicator.setVisibility(View.VISIBLE);
                }
                isThisWeek=!isThisWeek;
            }
        });
    }

    private void bindPager(ViewPager viewPager, ArrayList<Fragment> fragmentsList, MagicIndicator magicIndicator) {
        final ViewPager pager = viewPager;
        final MagicIndicator magicIndicatorFinal=magicIndicator;
        // The limit equals the page count, two here, so every page stays alive and swiping back
        // does not rebuild a rank list.
        pager.setOffscreenPageLimit(fragmentsList.size());
        // The child fragment manager makes the rank fragments belong to this dialog rather than to
        // its host.
        pager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragmentsList));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(createNavigatorAdapter(pager));
        magicIndicator.setNavigator(commonNavigator);
        // Forwards every scroll, selection and state change to the tab strip so the indicator line
        // follows the finger during a swipe.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicatorFinal.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicatorFinal.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicatorFinal.onPageScrollStateChanged(state);
            }
        });
        // Both pagers open on index 1, the second title; the indicator is also told directly so
        // its highlighted tab matches the page.
        pager.setCurrentItem(1);
        magicIndicatorFinal.onPageSelected(1);
    }

    @NotNull
    private CommonNavigatorAdapter createNavigatorAdapter(final ViewPager pager) {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-width line, 16dp by 3dp with rounded ends, drawn in the main colour under
                // the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(4.0f);
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                // dp_48 padding on the left and right widens every tab; titles show in grey when
                // idle and in the main colour when selected.
                titleView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_48), 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_48), 0);
                titleView.setNormalColor(getResources().getColor(R.color.color_999));
                titleView.setSelectedColor(getResources().getColor(R.color.main_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager is captured per adapter, so tapping a tab moves only the pager
                        // whose strip it belongs to.
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new DialogClosedEvent());
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Anchors the window to the bottom at full width and content height, with no dimming
        // behind it and a transparent background so only the layout's own drawing shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width =WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0f; // 黑暗度
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }
}
