/*
 * Hosts the union lobby: init sets dark status-bar icons and places a UnionLobbyFragment in
 * frameLayout, while the search and back icons open SearchUnionActivity or close the screen.
 */
package com.elvovel.chatroom.union.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.union.fragment.UnionLobbyFragment;

public class UnionLobbyActivity extends BaseGiftActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_union_lobby;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        FragmentManager manager = getSupportFragmentManager();
        // When the activity is recreated, the FragmentManager restores the earlier fragment into
        // frameLayout, and this check stops a second one from being stacked on top.
        if (manager.findFragmentById(R.id.frameLayout) == null) {
            UnionLobbyFragment unionFragment = new UnionLobbyFragment();
            // Puts a new UnionLobbyFragment into frameLayout. commit is asynchronous, so the fragment
            // is not yet attached when init returns.
            manager.beginTransaction().add(R.id.frameLayout, unionFragment).commit();
        }
    }

    /**
     * Both ids are routed here by the click binding, and the switch on view id picks the action.
     */
    @OnClick({R.id.iv_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchUnionActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
