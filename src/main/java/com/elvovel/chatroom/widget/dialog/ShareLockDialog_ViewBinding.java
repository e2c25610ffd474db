/*
 * Binds ShareLockDialog to its layout. Four views go into the dialog's fields, including the
 * FrameLayout for music_detail_ad_container_fl, and eight click targets, including iv_unclock,
 * forward through debouncing listeners to the dialog's onViewClicked. unbind clears the fields and
 * detaches every listener, and it throws if the binding was already cleared. Each lookup throws
 * when its id is missing, so the layout must provide all twelve views.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public class ShareLockDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null means the binding has been cleared.
     */
    private ShareLockDialog target;

    private View viewWx;
    private View viewFriends;
    private View viewQq;
    private View viewQzone;
    private View viewSina;
    private View viewCancel;
    private View viewPlay;
    /**
     * Like the other seven, this click target is kept so unbind can clear its listener.
     */
    private View viewUnlock;

    @UiThread
    public ShareLockDialog_ViewBinding(final ShareLockDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException with the quoted description when the
        // id is absent or the view has another type.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", GifImageView.class);
        target.mLlMusic = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'mLlMusic'", LinearLayout.class);
        // The ad container must exist and be a FrameLayout, or binding fails here.
        target.mADMobFL = Utils.findRequiredViewAsType(source, R.id.music_detail_ad_container_fl, "field 'mADMobFL'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_wx, "method 'onViewClicked'");
        viewWx = view;
        // All eight listeners pass the clicked view to the one onViewClicked method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_friends, "method 'onViewClicked'");
        viewFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_qq, "method 'onViewClicked'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_qzone, "method 'onViewClicked'");
        viewQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sina, "method 'onViewClicked'");
        viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play, "method 'onViewClicked'");
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The unlock target's id is iv_unclock in the layout, and it uses the same forwarding as
        // the share buttons.
        view = Utils.findRequiredView(source, R.id.iv_unclock, "method 'onViewClicked'");
        viewUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because the check comes before the clear, a second unbind throws here instead of
        // reaching the already nulled view fields.
        ShareLockDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mIvPlay = null;
        target.mLlMusic = null;
        // Clearing mADMobFL with the other fields drops the dialog's hold on the ad container.
        target.mADMobFL = null;

        // Each listener is removed before that view reference is dropped, one target at a time.
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewFriends.setOnClickListener(null);
        viewFriends = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewQzone.setOnClickListener(null);
        viewQzone = null;
        viewSina.setOnClickListener(null);
        viewSina = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewUnlock.setOnClickListener(null);
        viewUnlock = null;
    }
}
