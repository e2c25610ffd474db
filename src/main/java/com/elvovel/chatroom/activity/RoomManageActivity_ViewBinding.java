/*
 * Connects RoomManageActivity's annotated fields and click handler to views found under a root
 * view. Each field is looked up by id and cast to its declared type. Five views get debouncing
 * click listeners that forward to onViewClicked. The clickable views are kept so that unbind can
 * detach their listeners and clear the activity's fields. Calling unbind a second time throws.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class RoomManageActivity_ViewBinding implements Unbinder {
    private RoomManageActivity target;

    /**
     * One stored reference per clickable view, kept only so that unbind can remove its listener.
     */
    private View view2131821239;

    private View view2131821249;

    private View view2131821255;

    private View view2131821241;

    private View view2131821244;

    @UiThread
    public RoomManageActivity_ViewBinding(RoomManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomManageActivity_ViewBinding(final RoomManageActivity target, View source) {
        this.target = target;

        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.room_manage_head_img, "field 'mHeadImg'", ImageView.class);
        target.mRoomNameTv = Utils.findRequiredViewAsType(source, R.id.room_manage_name_tv, "field 'mRoomNameTv'", TextView.class);
        target.mMarkTv = Utils.findRequiredViewAsType(source, R.id.room_manage_mark_tv, "field 'mMarkTv'", TextView.class);
        target.mNoMarkTv = Utils.findRequiredViewAsType(source, R.id.room_manage_no_mark_tv, "field 'mNoMarkTv'", TextView.class);
        target.mChooseMarkTv = Utils.findRequiredViewAsType(source, R.id.room_manage_choose_mark_tv, "field 'mChooseMarkTv'", TextView.class);
        target.mWelcomeTv = Utils.findRequiredViewAsType(source, R.id.room_manage_welcome_tv, "field 'mWelcomeTv'", TextView.class);
        // The open button is both a field and a click target, so it is looked up once and then
        // cast, rather than found twice.
        View view = Utils.findRequiredView(source, R.id.room_manage_open_tv, "field 'mOpenTv' and method 'onViewClicked'");
        target.mOpenTv = Utils.castView(view, R.id.room_manage_open_tv, "field 'mOpenTv'", TextView.class);
        view2131821255 = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding, so a double
        // tap on the open button does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mMarkSpecImg = Utils.findRequiredViewAsType(source, R.id.room_manage_mark_spec_img, "field 'mMarkSpecImg'", ImageView.class);
        target.mTitleMidTv = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'mTitleMidTv'", TextView.class);
        // The four row containers need only click forwarding; no field is assigned for them.
        view = Utils.findRequiredView(source, R.id.room_manage_head_rl, "method 'onViewClicked'");
        view2131821239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_manage_mark_rl, "method 'onViewClicked'");
        view2131821249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_manage_room_name_rl, "method 'onViewClicked'");
        view2131821241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_manage_welcome_rl, "method 'onViewClicked'");
        view2131821244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeadImg = null;
        target.mRoomNameTv = null;
        target.mMarkTv = null;
        target.mNoMarkTv = null;
        target.mChooseMarkTv = null;
        target.mWelcomeTv = null;
        target.mOpenTv = null;
        target.mMarkSpecImg = null;
        target.mTitleMidTv = null;

        view2131821255.setOnClickListener(null);
        view2131821255 = null;
        view2131821239.setOnClickListener(null);
        view2131821239 = null;
        view2131821249.setOnClickListener(null);
        view2131821249 = null;
        view2131821241.setOnClickListener(null);
        view2131821241 = null;
        view2131821244.setOnClickListener(null);
        view2131821244 = null;
    }
}
