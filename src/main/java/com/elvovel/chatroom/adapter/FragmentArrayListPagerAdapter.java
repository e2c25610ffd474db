/*
 * Pager adapter that serves Fragments from a caller-supplied ArrayList, in list order, with the
 * page count taken from its size. FragmentPagerAdapter keeps created fragments in the
 * FragmentManager, so getItem is called only when a page has no fragment yet.
 */
package com.elvovel.chatroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentArrayListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The empty default is replaced by the constructor's argument.
     */
    List<Fragment> fragments = new ArrayList<>();

    public FragmentArrayListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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

}
