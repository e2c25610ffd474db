// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the base of a session
// screen: it shows the subclass's layout and places the subclass's MessageFragment in that
// fragment's container.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;

public abstract class BaseMessageActivity extends FragmentActivity {
    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract boolean enableSensor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        MessageFragment fragment = fragment();
        getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment)
                .commitAllowingStateLoss();
    }
}
