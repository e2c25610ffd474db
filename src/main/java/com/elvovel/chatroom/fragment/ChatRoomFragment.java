/*
 * Screen fragment that inflates the chat room layout, holds a ViewPager bound from it, and opens
 * the room search screen when the search bar is tapped; initData does nothing here.
 */
package com.elvovel.chatroom.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.SearchRoomActivity;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 类描述：聊天室
 */

public class ChatRoomFragment extends BaseLoadingFragment {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_search)
    public void onViewClicked(View view) {
        // Before starting the search activity, it logs an analytics event through MobclickAgent,
        // labelled with text taken from a string resource.
        switch (view.getId()) {
            case R.id.rl_search:
                MobclickAgent.onEvent(activity, "home_chat_room", getResString(R.string.umeng_room_search));
                startActivity(new Intent(activity, SearchRoomActivity.class));
                break;
        }
    }


}
