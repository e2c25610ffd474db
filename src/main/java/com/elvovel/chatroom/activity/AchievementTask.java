/*
 * Hosts two pages, an EreyTaskFrg and an AchievementFrg, in a ViewPager with a MagicIndicator tab
 * strip above it. init builds the titles and fragments lists that both the indicator adapter and
 * TaskPagerAdapter read by position, then attaches the pager. When the user is not logged in, it
 * shows a login dialog and a login text; both start LoginActivity with request code 200. A
 * matching result hides both prompts and tells the two fragments to reload.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.widget.dialog.LoginHintDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AchievementTask extends BaseGiftActivity {

    @BindView(R.id.titleleft_iv)
    ImageView titleleftIv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * Titles and fragments are parallel lists: index i of each describes page i.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * These are the references the login result refreshes. TaskPagerAdapter overwrites them with
     * the fragments the pager actually shows.
     */
    private EreyTaskFrg taskFragment;
    private AchievementFrg achievementFragment;
    private TaskPagerAdapter pagerAdapter;
    private LoginHintDialog loginHintDialog;
    private long lastTime;

    /**
     * Builds a tab strip whose count and labels come from titles. Tapping a tab moves the pager,
     * and ViewPagerHelper.bind makes pager swipes move the indicator, so the two stay in step.
     */
    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, although init fills titles before calling
                // initIndicator.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(AchievementTask.this);
                indicator.setColors(Color.parseColor(""),
                        Color.parseColor("#fcde64"),
                        Color.parseColor(""),
                        Color.parseColor(""),
                        Color.parseColor(""));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView title = new SimplePagerTitleView(AchievementTask.this);
                title.setText(titles.get(position));
                title.setTextSize(15);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.BLACK);
                // position is final, so each tab's listener keeps its own page index.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(position);
                    }
                });
                return title;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        ViewPagerHelper.bind(magicIndicator, vp);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_achievementtask;
    }

    @Override
    protected void init() {
        titles = new ArrayList<>();
        titles.add("");
        titles.add("");

        fragments = new ArrayList<>();
        taskFragment = new EreyTaskFrg();
        achievementFragment = new AchievementFrg();
        fragments.add(taskFragment);
        fragments.add(achievementFragment);

        initIndicator();

        pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);

        // The dialog's listener starts the same login request, code 200, as the tv_login text, so
        // both paths end in the same result handling.
        if (!MyApplication.isLoggedIn()) { //尚未登录
            loginHintDialog = LoginHintDialog.newInstance();
            loginHintDialog.show(getSupportFragmentManager(), null);
            loginHintDialog.setListener(new LoginHintDialog.OnLoginListener() {
                @Override
                public void onLogin() {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 200);
                }
            });

            mTvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code marks the login launch, and only a result code of 200 counts as a
        // successful login. Any other result leaves the prompts showing.
        if (requestCode == 200 && resultCode == 200) { //登录回调
            mTvLogin.setVisibility(View.GONE);
            if (loginHintDialog != null) {
                loginHintDialog.dismiss();
            }

            // These fields point at the fragments on screen because instantiateItem keeps them
            // updated.
            taskFragment.refreshData();
            achievementFragment.refresh();
        }
    }

    /**
     * The back arrow closes the screen; the login text starts the same login flow as the dialog.
     */
    @OnClick({R.id.titleleft_iv, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;

            case R.id.tv_login:
                startActivityForResult(new Intent(mContext, LoginActivity.class), 200);
                break;
        }
    }

    private class TaskPagerAdapter extends FragmentPagerAdapter {

        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows fragments, so adding a page means adding an entry to both
            // lists.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // After a recreate the pager shows the restored fragments, so the refresh on login must
        // reach those and not the ones made in init.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may return a fragment the FragmentManager restored instead of one
            // from getItem. Position 0 is cast to EreyTaskFrg and every other position to
            // AchievementFrg, which matches the two-page order built in init.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                taskFragment = (EreyTaskFrg) fragment;
            } else {
                achievementFragment = (AchievementFrg) fragment;
            }
            return fragment;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only forwards to the base class.
        super.onWindowFocusChanged(hasFocus);
    }
}
