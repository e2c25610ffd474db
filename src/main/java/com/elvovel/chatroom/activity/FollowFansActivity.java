/*
 * Shows the current user's follows and fans as two swipeable pages with a tab label above each.
 * The pager creates each page fragment with its list TYPE, and page changes from swipes, tab taps
 * or the starting extra all go through showSelectedTab, which bolds the matching tab.
 */
package com.elvovel.chatroom.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.fragment.FollowFansListFragment;

/**
 * The current user's follows and fans, one FollowFansListFragment each (TYPE 1 follows, TYPE 2
 * fans). Extra USER_FANS_FOCUS: 0 opens on the follows page, 1 on the fans page.
 */
public class FollowFansActivity extends HeaderActivity {
    /**
     * Indexed by page position: page 0 passes TYPE 1 and page 1 passes TYPE 2, and getCount
     * follows the array length.
     */
    private static final int[] TYPES = {1, 2};

    private TextView followTab;
    private TextView fansTab;
    private ViewPager pager;

    /**
     * Empty: the activity leaves the header's title and icons as they are.
     */
    @Override
    protected void setupHeader(TextView title, ImageView left, ImageView right) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_follow_fans;
    }

    @Override
    protected void init() {
        followTab = (TextView) findViewById(R.id.tv_follow_tab);
        fansTab = (TextView) findViewById(R.id.tv_fans_tab);
        pager = (ViewPager) findViewById(R.id.follow_fans_pager);
        // FragmentPagerAdapter calls getItem only for a page it does not already hold, so each
        // fragment gets its arguments once when it is created.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FollowFansListFragment fragment = new FollowFansListFragment();
                Bundle args = new Bundle();
                args.putInt("TYPE", TYPES[position]);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }
        });
        // Keeps the bold tab in step when the user swipes rather than taps.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedTab(position);
            }
        });
        followTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0);
            }
        });
        fansTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
            }
        });
        // Any value other than 1, including a missing extra, opens the follows page; for example 2
        // opens page 0.
        int page = getIntent().getIntExtra("USER_FANS_FOCUS", 0) == 1 ? 1 : 0;
        pager.setCurrentItem(page);
        // Called directly because setCurrentItem on the page the pager already shows does not fire
        // onPageSelected, so page 0 would otherwise start with no bold tab.
        showSelectedTab(page);
    }

    private void showSelectedTab(int position) {
        // Only the selected tab is bold; the other one is set back to normal.
        followTab.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
        fansTab.setTypeface(Typeface.defaultFromStyle(position == 1 ? Typeface.BOLD : Typeface.NORMAL));
    }
}
