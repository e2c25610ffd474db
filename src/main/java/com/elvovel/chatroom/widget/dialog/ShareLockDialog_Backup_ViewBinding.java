/*
 * Connects ShareLockDialog_Backup to its inflated layout. The constructor stores three views in
 * the dialog's fields and gives seven click targets a debouncing listener that forwards to
 * onViewClicked, and unbind undoes all of it. Every lookup throws if its id is missing, so the
 * layout must contain all ten views. unbind may run only once, and a second call throws.
 */
package com.elvovel.chatroom.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public class ShareLockDialog_Backup_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind nulls it first, which makes a second unbind call fail.
     */
    private ShareLockDialog_Backup target;

    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View viewWx;
    private View viewFriends;
    private View viewQq;
    private View viewQzone;
    private View viewSina;
    private View viewCancel;
    private View viewPlay;

    @UiThread
    public ShareLockDialog_Backup_ViewBinding(final ShareLockDialog_Backup target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming this field when the view is absent or is not an
        // ImageView.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", GifImageView.class);
        target.mLlMusic = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'mLlMusic'", LinearLayout.class);
        // The description string appears in the exception message when fl_wx is missing.
        view = Utils.findRequiredView(source, R.id.fl_wx, "method 'onViewClicked'");
        viewWx = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled on the main thread, so a double tap reaches onViewClicked once.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local, rejects a binding that is already cleared, then clears the
        // field before touching the views.
        ShareLockDialog_Backup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the dialog with no references to the old view tree.
        target.mIvImg = null;
        target.mIvPlay = null;
        target.mLlMusic = null;

        // Removing each listener cuts the click path back into the dialog.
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
    }
}
