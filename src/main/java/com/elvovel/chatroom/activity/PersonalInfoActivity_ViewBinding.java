/*
 * Binds twelve fields of PersonalInfoActivity to views in a source view and sends clicks on eight
 * views to its single onViewClicked. Two clickable views, et_signature_tv and rl_nc, are also
 * stored in fields. The other six, rl_pic, rl_loc, rl_logout, rl_gender, rl_birth and rl_love, are
 * looked up only to attach a listener. Each clickable view is also kept in this class so unbind
 * can detach it. Any required id that is missing, or any view of the wrong type, makes
 * construction throw.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws IllegalStateException.
     */
    private PersonalInfoActivity target;

    /**
     * One saved view per click target; six of them exist only here and have no field on the
     * activity.
     */
    private View signatureView;
    private View nicknameView;
    private View picView;
    private View locView;
    private View logoutView;
    private View genderView;
    private View birthView;
    private View loveView;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Uses the activity window's decor view as the tree to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // mEtName and mEtSignature are bound as TextView, so the layout views need only be
        // TextView or a subclass.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", TextView.class);
        target.mTvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'mTvLoc'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mEtSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'mEtSignature'", TextView.class);
        // et_signature_tv is both a field and a click source, so it is found once and cast,
        // keeping one View for both.
        view = Utils.findRequiredView(source, R.id.et_signature_tv, "field 'et_signature_tv' and method 'onViewClicked'");
        target.et_signature_tv = Utils.castView(view, R.id.et_signature_tv, "field 'et_signature_tv'", TextView.class);
        signatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.tv_brith = Utils.findRequiredViewAsType(source, R.id.tv_brith, "field 'tv_brith'", TextView.class);
        target.tv_love = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tv_love'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_nc, "field 'rlNc' and method 'onViewClicked'");
        target.rlNc = Utils.castView(view, R.id.rl_nc, "field 'rlNc'", RelativeLayout.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recycler field binds to user_info_recycle_pic, the same id the illumination screen
        // uses for its grid.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.user_info_recycle_pic, "field 'recycler'", RecyclerView.class);
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        // Method-only binding: the error text names only the method, and the view is kept solely
        // for unbind.
        view = Utils.findRequiredView(source, R.id.rl_pic, "method 'onViewClicked'");
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_loc, "method 'onViewClicked'");
        locView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_birth, "method 'onViewClicked'");
        birthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_love, "method 'onViewClicked'");
        loveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls all twelve fields, then detaches all eight listeners. This may run once, since the
     * target reference is cleared first.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPic = null;
        target.mEtName = null;
        target.mTvLoc = null;
        target.mTvCount = null;
        target.mEtSignature = null;
        target.et_signature_tv = null;
        target.mTvGender = null;
        target.tv_brith = null;
        target.tv_love = null;
        target.rlNc = null;
        target.recycler = null;
        target.headerTvText = null;

        // Each listener is removed through the saved view and the reference dropped afterwards, so
        // no view keeps a click path to the activity.
        signatureView.setOnClickListener(null);
        signatureView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        picView.setOnClickListener(null);
        picView = null;
        locView.setOnClickListener(null);
        locView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        birthView.setOnClickListener(null);
        birthView = null;
        loveView.setOnClickListener(null);
        loveView = null;
    }
}
