/*
 * Builds one recommendation-channel page per content entry for a view pager, creating each page
 * fragment lazily and taking tab titles from the entry titles. The fragment cache is sized once
 * from the list, so the list must not grow after construction.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.HomeRecommendEntity;
import com.elvovel.chatroom.fragment.HomeRecommendChannelFragment;

import java.util.List;

public class HomeChannelPagerAdapter extends FragmentPagerAdapter {
	private String[] channelNames;
	private Fragment[] fragments;
	private List<HomeRecommendEntity.ColumnsBean.ContentsBean> contents;

	public HomeChannelPagerAdapter(FragmentManager fm, Context context, List<HomeRecommendEntity.ColumnsBean.ContentsBean> contents) {
		super(fm);
		this.contents = contents;
		channelNames = context.getResources().getStringArray(R.array.home_channel);
		// One slot per entry; a slot stays null until that page is first requested.
		fragments = new Fragment[contents.size()];
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Fragment getItem(int position) {
		if(null == fragments[position]) {
			// The entry id, turned into a string, is the only argument the page fragment receives.
			fragments[position] = HomeRecommendChannelFragment.newInstance(contents.get(position).getId() + "");
		}
		return fragments[position];
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return contents.get(position).getTitle();
	}

}
