/*
 * Shows the user's owned props as two ViewPager pages, a head-prop fragment and a seat-prop
 * fragment, under a MagicIndicator tab strip kept in sync both ways: tab clicks move the pager,
 * and pager callbacks move the indicator. The header gets an extra text button that opens
 * MyPropRecordActivity. Two preview overlays can be shown through showHeadScan and showSitScan.
 * onViewClicked hides each one again when the overlay or its close view is tapped. init() must
 * fill titles before initHeader() runs, because the pager and the navigator both size themselves
 * from it.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentArrayListPagerAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.fragment.PropHeadMineFragment;
import com.elvovel.chatroom.fragment.PropSitMineFragment;
import com.elvovel.chatroom.util.ImageLoader2;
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

/**
 * 我的道具
 */
public class MyPropActivity extends HeaderActivity {
    /**
     * Overlay for the head-prop preview; showHeadScan makes it visible and onViewClicked hides it.
     */
    @BindView(R.id.prop_shopping_scan_head_rl)
    RelativeLayout mScanHeadRL;
    @BindView(R.id.prop_shopping_scan_img)
    ImageView mScanImg;
    @BindView(R.id.prop_shopping_user_head_img)
    ImageView mHeadImg;
    @BindView(R.id.prop_shopping_scan_sit_rl)
    RelativeLayout mScanSitRL;
    @BindView(R.id.prop_shopping_scan_sit_img)
    ImageView mScanSitImg;
    @BindView(R.id.prop_shopping_question_img)
    ImageView mQuestionImg;
    @BindView(R.id.header_bottom_line_view)
    View mHeaderBottomLineView;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Page order here must line up with titles by index: fragment 0 sits under title 0, and
     * fragment 1 under title 1.
     */
    private ArrayList<Fragment> fragments;
    private List<String> titles;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_prop_shopping;
    }


    @Override
    protected void setupHeader(TextView titleTv, ImageView leftIv, ImageView rightIv) {
        titleTv.setText("我的道具");
        mHeaderBottomLineView.setVisibility(View.GONE);
        TextView textView = new TextView(mContext);
        textView.setText("购买记录");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF666666);
        textView.setTextSize(14);
        // The text button is added to the header container with rightIv's layout params, so it
        // takes the right icon's position and size rules; rightIv itself is not removed.
        ViewGroup viewById = (ViewGroup) findViewById(R.id.rl_header_50);
        viewById.addView(textView, rightIv.getLayoutParams());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyPropActivity.this, MyPropRecordActivity.class));
            }
        });
    }

    @Override
    protected void init() {
        // Two fixed titles; their count drives the offscreen limit and the navigator's tab count.
        titles = Arrays.asList("头饰", "座驾");
        mQuestionImg.setVisibility(View.GONE);
        initHeader();
    }

    private void initHeader() {
        fragments = new ArrayList<>();
        PropHeadMineFragment pHeadFragment = new PropHeadMineFragment();
        fragments.add(pHeadFragment);
        PropSitMineFragment pSitFragment = new PropSitMineFragment();
        fragments.add(pSitFragment);
        // With a limit of 2 and only 2 pages, neither fragment is destroyed when the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(new FragmentArrayListPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check covers a call before init() assigns titles; after init() this
                // returns 2.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set next, rather than
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setColors(0xFFEA1F2E);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new TabTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(0xFF666666);
                simplePagerTitleView.setSelectedColor(0xFFEA1F2E);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the tab index captured as final, so tab i selects page i of
                        // the pager.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The indicator does not observe the pager itself, so every pager callback is forwarded;
        // without this the underline would not follow swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Shows the head preview. The prop image is loaded as an animated GIF, with the default avatar
     * drawable on failure, and the current user's head image fills mHeadImg.
     */
    public void showHeadScan(String imgUrl) {
        mScanHeadRL.setVisibility(View.VISIBLE);
        GlideApp.with(mContext).asGif()
                .load(imgUrl)
                .error(R.drawable.icon_avatar_default)
                .into(mScanImg);
        // Reads headImage from MyApplication.getUserInfo() on each call, so it reflects the user
        // held at that moment.
        ImageLoader2.loadImage(mContext, mHeadImg, MyApplication.getUserInfo().headImage, R.drawable.icon_avatar_default);
    }

    /**
     * Unlike the head preview, this image is loaded without asGif(), and no user avatar is shown.
     */
    public void showSitScan(String imgUrl) {
        mScanSitRL.setVisibility(View.VISIBLE);
        GlideApp.with(mContext)
                .load(imgUrl)
                .error(R.drawable.icon_avatar_default)
                .into(mScanSitImg);
    }

    /**
     * Tapping an overlay itself or its close view hides that overlay; the two overlays are handled
     * independently.
     */
    @OnClick({R.id.prop_shopping_scan_head_rl, R.id.prop_shopping_scan_sit_rl, R.id.prop_shopping_head_close_tv, R.id.prop_shopping_sit_close_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prop_shopping_scan_head_rl:
            case R.id.prop_shopping_head_close_tv:
                mScanHeadRL.setVisibility(View.GONE);
                break;
            case R.id.prop_shopping_scan_sit_rl:
            case R.id.prop_shopping_sit_close_tv:
                mScanSitRL.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
