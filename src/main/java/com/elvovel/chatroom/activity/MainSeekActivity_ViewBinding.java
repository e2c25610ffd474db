/*
 * Connects MainSeekActivity's four view fields and two click targets to views in the layout, and
 * undoes this on unbind. iv_close and tv_cancel both call the activity's onViewClicked through
 * debouncing listeners. Both views are kept in fields so that unbind can detach those listeners.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainSeekActivity_ViewBinding implements Unbinder {
    private MainSeekActivity target;

    private View viewIvClose;
    private View viewTvCancel;

    @UiThread
    public MainSeekActivity_ViewBinding(MainSeekActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainSeekActivity_ViewBinding(final MainSeekActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSeek = Utils.findRequiredViewAsType(source, R.id.et_seek, "field 'mEtSeek'", EditText.class);
        // iv_close is both a field and a click source, so it is found once untyped and then cast
        // to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        // tv_cancel has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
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
        MainSeekActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSeek = null;
        target.mIvClose = null;
        target.mMagicIndicator = null;
        target.mViewpager = null;

        // Detaching the listeners stops later clicks from reaching the unbound activity.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
