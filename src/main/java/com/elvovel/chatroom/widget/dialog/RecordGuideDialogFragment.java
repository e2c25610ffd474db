/*
 * Shows the record guide as a dialog holding a ViewPager of four guide pages. The base class binds
 * mViewPager from the layout, and onStart then rebuilds the page list and sets a fresh adapter
 * each time the dialog starts. dismissDialog is a public wrapper around dismiss.
 */
package com.elvovel.chatroom.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentArrayListPagerAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.fragment.RecordGuideFrag1;
import com.elvovel.chatroom.fragment.RecordGuideFrag2;
import com.elvovel.chatroom.fragment.RecordGuideFrag3;
import com.elvovel.chatroom.fragment.RecordGuideFrag4;

import java.util.ArrayList;

public class RecordGuideDialogFragment extends BaseDialogFragment {
    @BindView(R.id.dialog_record_guide_vp)
    ViewPager mViewPager;

    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_record_guide;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing first keeps the list at exactly four pages when onStart runs again, for example
        // after returning from the background.
        fragments.clear();
        fragments.add(new RecordGuideFrag1());
        fragments.add(new RecordGuideFrag2());
        fragments.add(new RecordGuideFrag3());
        fragments.add(new RecordGuideFrag4());

        try {
            // With an offscreen limit equal to the page count, 4, every page stays alive while the
            // user swipes.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setAdapter(new FragmentArrayListPagerAdapter(getChildFragmentManager(), fragments));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
