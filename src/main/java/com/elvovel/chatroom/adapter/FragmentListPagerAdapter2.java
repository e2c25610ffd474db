/*
 * Serves a caller-supplied list of fragments to a view pager, one page per list entry, with no
 * page titles.
 */
package com.elvovel.chatroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter2 extends FragmentPagerAdapter {

	List<Fragment> fragments;

	public FragmentListPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
		super(fm);

		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// The count is read from the list on every call, so the caller's list decides how many
		// pages exist.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

}
