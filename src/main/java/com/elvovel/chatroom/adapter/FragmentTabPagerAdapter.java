/*
 * Pager adapter that returns Fragments from a caller-supplied ArrayList by position, with the
 * count taken from its size. FragmentPagerAdapter retains created fragments in the
 * FragmentManager, and getPageTitle deliberately supplies no titles.
 */
package com.elvovel.chatroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No titles are given, so any attached tab strip gets null for every page.
        return null;
    }
}
