/*
 * Hosts SkinFragment in the container of a shared fragment layout, under a title bar whose left
 * icon closes the screen.
 */
package com.elvovel.chatroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;

/**
 * 皮肤界面
 */

public class SkinActivity extends BaseGiftActivity implements View.OnClickListener {

    private ImageView titleLeftIv;
    private TextView titleTv;
    private SkinFragment skinFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void init() {
        initViews();
    }

    private void initViews() {
        titleLeftIv = findViewById(R.id.titleleft_iv);
        titleLeftIv.setOnClickListener(this);
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText("皮肤");

        // Looking up an existing fragment first lets a recreated activity reuse the one restored
        // by the fragment manager instead of adding a second copy.
        skinFragment = (SkinFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (skinFragment == null) {
            skinFragment = new SkinFragment();
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of that add not being recorded in the saved state.
            getSupportFragmentManager().beginTransaction().add(R.id.container, skinFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titleleft_iv) {
            finish();
        }
    }
}
