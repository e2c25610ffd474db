/*
 * Connects the six tappable views of ShareDialog's layout to its onViewClicked method, and later
 * disconnects them. The constructor looks up each id inside the source view with findRequiredView,
 * which throws when the layout lacks it. It keeps each view in a field and gives it a debouncing
 * listener that forwards the clicked view to the dialog. unbind undoes this and may run only once,
 * because a second call throws.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ShareDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private ShareDialog target;

    /**
     * These view fields exist so unbind can remove each listener; they are not otherwise read.
     */
    private View viewWx;
    private View viewFriends;
    private View viewQq;
    private View viewQzone;
    private View viewCancel;
    private View viewReport;

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fl_wx, "method 'onViewClicked'");
        viewWx = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked once rather than sharing or dismissing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view itself is passed so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_friends, "method 'onViewClicked'");
        viewFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_qq, "method 'onViewClicked'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_qzone, "method 'onViewClicked'");
        viewQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the listeners are removed, so a later unbind hits the guard above.
        target = null;

        // Removing each listener drops the anonymous listener's reference to the dialog, so the
        // views no longer keep it reachable.
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewFriends.setOnClickListener(null);
        viewFriends = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewQzone.setOnClickListener(null);
        viewQzone = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
    }
}
