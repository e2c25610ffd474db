/*
 * Builds a tab screen that pages between child fragments, with a tab strip above the pager.
 * initData fills the title list and the fragment list in step and hands the fragments to a pager
 * adapter on the child fragment manager. It gives the indicator a navigator whose adapter reads
 * the same title list, so title index i always matches page index i. ViewPagerHelper.bind keeps
 * the strip in sync with page scrolls, and tapping a title moves the pager to that index; the
 * status bar gets dark text through the immersion hooks.
 */
package com.elvovel.chatroom.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentListPagerAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.widget.view.TabTitleView;
import com.statusbar.immersion.ImmersionStyler;
import com.statusbar.immersion.fragment.ImmersionOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MessageFragmentV3 extends BaseLoadingFragment implements ImmersionOwner {

    @BindView(R.id.magic_indicator) MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    private List<String> titles;
    private ArrayList<Fragment> fragments;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // One title and one page exist here; titles and fragments must grow together, because a
        // title's position is used directly as a page index.
        titles = Arrays.asList(("消息"));
        fragments = new ArrayList<>();
        fragments.add(new MessageFragment());
        // Keeps pages within titles.size() of the current one alive, which with a single page
        // retains every page.
        mViewPager.setOffscreenPageLimit(titles.size());
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(1.2F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero tabs while titles is null instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip with no indicator drawn under the titles.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new TabTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(16.0f);
                // Normal and selected colours come from the same resource, so selecting a tab does
                // not change its title colour.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.alpha_95_white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.alpha_95_white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured as final, so each title's listener jumps to its own
                        // page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Runs after setNavigator, so the pager's scroll and selection events reach the navigator
        // that was just built.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_v3;
    }

    @Override
    public void initImmersionBar() {
        ImmersionStyler.with(this).darkStatusText(true).apply();
    }
}
