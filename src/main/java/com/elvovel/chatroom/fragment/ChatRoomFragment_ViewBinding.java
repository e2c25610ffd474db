/*
 * Connects ChatRoomFragment to its inflated view. The constructor finds the ViewPager and the
 * search bar in the source view, stores the pager in the fragment, and routes search bar clicks to
 * onViewClicked through a debouncing listener. unbind undoes all of this and may be called only
 * once.
 */
package com.elvovel.chatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ChatRoomFragment_ViewBinding implements Unbinder {
    private ChatRoomFragment target;

    private View searchView;

    @UiThread
    public ChatRoomFragment_ViewBinding(ChatRoomFragment target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing from source; the quoted text names the field
        // or method in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
        searchView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after one already handled,
        // so a double tap does not start the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRoomFragment target = this.target;
        // Clearing target first makes any second call fail here; after that, the pager field and
        // the click listener are dropped so the fragment and view no longer reference each other.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
