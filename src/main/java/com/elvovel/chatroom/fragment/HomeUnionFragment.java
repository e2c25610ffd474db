/*
 * Shows a two-tab pager whose first page is a HomeRoomListFragment and whose second is a
 * UnionLobbyFragment, with titles from string resources. initData builds the title and page lists,
 * then setupTabs attaches them to the ViewPager through a child-fragment adapter and to a
 * MagicIndicator navigator, and forwards every pager callback to the indicator. Selecting a page
 * swaps the header between the home layout and the union search icon. Header icons open gift
 * ranking, room search or union search screens, and each time the fragment is unhidden it posts a
 * UnionLobbyRefreshEvent on the default EventBus.
 */
package com.elvovel.chatroom.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.GiftRankActivity;
import com.elvovel.chatroom.activity.SearchRoomActivity;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.entity.event.UnionLobbyRefreshEvent;
import com.elvovel.chatroom.union.activity.SearchUnionActivity;
import com.elvovel.chatroom.union.fragment.UnionLobbyFragment;
import com.elvovel.chatroom.util.LogUtil2;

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

public class HomeUnionFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_home_layout)
    LinearLayout llHomeLayout;
    @BindView(R.id.iv_union_search)
    ImageView ivUnionSearch;

    /**
     * tabTitles and fragments are index-aligned: the title at position i labels the page at
     * position i, so the two lists must stay the same length.
     */
    private List<String> tabTitles;
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_union;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Arrays.asList returns a fixed-size list, so titles cannot be appended later; any extra
        // tab must be listed here.
        tabTitles = Arrays
                .asList(getResources().getString(R.string.main_party),
                        getResources().getString(R.string.union));

        for (int i = 0; i < tabTitles.size(); i++) {
            // Each index picks its page; a third title would fall to the default branch and get no
            // fragment, so a new tab needs a matching case.
            switch (i) {
                case 0:
                    HomeRoomListFragment gameFragment = new HomeRoomListFragment();
                    fragments.add(gameFragment);
                    break;
                case 1:
                    UnionLobbyFragment unionLobbyFragment = new UnionLobbyFragment();
                    fragments.add(unionLobbyFragment);
                    break;

              default:
                    break;
            }
        }

        // Must run after the loop, because setupTabs sizes the pager and adapter from the
        // fragments list; called earlier, it would see an empty list.
        setupTabs();
    }

    private void setupTabs() {
        // With the limit equal to the page count (2), both pages stay attached while swiping
        // instead of being destroyed and recreated.
        mViewPager.setOffscreenPageLimit(fragments.size());
        final FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(
                getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
         CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setScrollPivotX(0.25f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when titles have not been built yet, so the navigator draws no tabs
                // instead of failing.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(position));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp_20),0,mContext.getResources().getDimensionPixelSize(R.dimen.dp_20),0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_dac9ff));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorWhite));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching the page here makes the pager fire onPageSelected below, which
                        // updates the indicator and the header visibility.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(4);
                indicator.setColors(getResources().getColor(R.color.colorWhite));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);

        // The navigator is not linked to the pager on its own; forwarding all three callbacks
        // keeps the tab highlight and line following swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                LogUtil2.log("----------","position=="+String.valueOf(i));
                mMagicIndicator.onPageSelected(i);
                // ViewPager does not report the initial page here, so the first page's header
                // state comes from the layout; INVISIBLE keeps each hidden view's space so the
                // header does not shift.
                switch (i){
                    case 0:
                        llHomeLayout.setVisibility(View.VISIBLE);
                        ivUnionSearch.setVisibility(View.INVISIBLE);
                        break;
                   case 1:
                        llHomeLayout.setVisibility(View.INVISIBLE);
                        ivUnionSearch.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMagicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * One handler serves all three header icons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_gold_cup,R.id.iv_search,R.id.iv_union_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gold_cup://礼物榜单
                startActivity(new Intent(mContext, GiftRankActivity.class));
                break;
            case R.id.iv_search://房间搜索
                startActivity(new Intent(mContext, SearchRoomActivity.class));
                break;
            case R.id.iv_union_search://公会搜索
                startActivity(new Intent(mContext, SearchUnionActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil2.log("----------", hidden);
        // Only the change to visible posts the refresh event; hiding the fragment sends nothing.
        if (!hidden) {
            EventBus.getDefault().post(new UnionLobbyRefreshEvent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
