/*
 * Binds the views of a newPersonageFragment's layout to its fields and wires its tappable
 * controls, using ButterKnife's Utils helpers. The constructor looks up each view by resource id
 * under the given source view, casts it to the field's type and assigns it on the target. Fourteen
 * of the views also get a debouncing click listener that forwards to the target's onViewClicked,
 * and those views are kept in this object's own fields. unbind reverses all of this: it clears the
 * target's view fields, detaches each stored listener and drops the references. The constructor
 * must run first, on the UI thread, and unbind may succeed only once per binding.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class newPersonageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private newPersonageFragment target;

    /**
     * Each of these fields holds a view that was given a click listener, so unbind can still
     * detach the listener after the target's fields are nulled; myRoomImgView is the only one with
     * no matching field on the target.
     */
    private View ivEditorView;
    private View ivMyshareView;
    private View icUserpicView;
    private View ly1View;
    private View ly2View;
    private View ly3View;
    private View btnLoginView;
    private View ivScanView;
    private View walletImgView;
    private View guideSettingView;
    private View guideStoreView;
    private View guideModifyView;
    private View guideShareView;
    private View myRoomImgView;

    /**
     * source is the root that is searched. Every lookup is required, so a layout that lacks one of
     * these ids, or has one with an incompatible view class, makes Utils throw partway through.
     * The quoted field and method names appear in the exception message, and the fields assigned
     * before the failure stay set on the target.
     */
    @UiThread
    public newPersonageFragment_ViewBinding(final newPersonageFragment target, View source) {
        this.target = target;

        // Reused holder for each clickable view across its lookup, its cast, storing it and
        // attaching the listener.
        View view;
        // Clickable views use findRequiredView followed by castView, not findRequiredViewAsType,
        // because the uncast View must also be kept in a field for unbind.
        view = Utils.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onViewClicked'");
        target.ivEditor = Utils.castView(view, R.id.iv_editor, "field 'ivEditor'", ImageView.class);
        ivEditorView = view;
        // ButterKnife's debouncing listener drops a click that arrives before a previous one has
        // been handled. Each accepted click reaches the target's shared onViewClicked with the
        // clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_myshare, "field 'ivMyshare' and method 'onViewClicked'");
        target.ivMyshare = Utils.castView(view, R.id.iv_myshare, "field 'ivMyshare'", ImageView.class);
        ivMyshareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one step and get no listener, so they need no
        // field in this class.
        target.rlMy = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlMy'", LinearLayout.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.mGradeImg = Utils.findRequiredViewAsType(source, R.id.userinfo_grade_img, "field 'mGradeImg'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.mMedalImg = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mMedalImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ic_userpic, "field 'icUserpic' and method 'onViewClicked'");
        // The cast requires the layout to use CircleImageView for ic_userpic.
        target.icUserpic = Utils.castView(view, R.id.ic_userpic, "field 'icUserpic'", CircleImageView.class);
        icUserpicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        // The three LinearLayouts ly1, ly2 and ly3 are clickable, while the TextViews bound
        // between them are only assigned.
        view = Utils.findRequiredView(source, R.id.ly1, "field 'ly1' and method 'onViewClicked'");
        target.ly1 = Utils.castView(view, R.id.ly1, "field 'ly1'", LinearLayout.class);
        ly1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly2, "field 'ly2' and method 'onViewClicked'");
        target.ly2 = Utils.castView(view, R.id.ly2, "field 'ly2'", LinearLayout.class);
        ly2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly3, "field 'ly3' and method 'onViewClicked'");
        target.ly3 = Utils.castView(view, R.id.ly3, "field 'ly3'", LinearLayout.class);
        ly3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // navigationLayout, and later toolbar, appbar and coord, are only assigned; nothing here
        // listens to them.
        target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", LinearLayout.class);
        target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        // btnLogin is typed as TextView, and castView accepts any subclass, so a Button in the
        // layout also passes.
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlUnLogin = Utils.findRequiredViewAsType(source, R.id.rl_unLogin, "field 'rlUnLogin'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The layout must use the app's NoScrollViewPager here, or the cast fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.coord = Utils.findRequiredViewAsType(source, R.id.coord, "field 'coord'", CoordinatorLayout.class);
        target.lyMy = Utils.findRequiredViewAsType(source, R.id.ly_my, "field 'lyMy'", RelativeLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field mWalletImg pairs with the stored view walletImgView, so unbind detaches this
        // listener through walletImgView.
        view = Utils.findRequiredView(source, R.id.mine_wallet_img, "field 'mWalletImg' and method 'onViewClicked'");
        target.mWalletImg = Utils.castView(view, R.id.mine_wallet_img, "field 'mWalletImg'", ImageView.class);
        walletImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        // The four view_guide_*_rl RelativeLayouts are bound and made clickable in the same way as
        // the other controls.
        view = Utils.findRequiredView(source, R.id.view_guide_setting_rl, "field 'mNewGuideSettingRl' and method 'onViewClicked'");
        target.mNewGuideSettingRl = Utils.castView(view, R.id.view_guide_setting_rl, "field 'mNewGuideSettingRl'", RelativeLayout.class);
        guideSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_store_rl, "field 'mNewGuideStoreRl' and method 'onViewClicked'");
        target.mNewGuideStoreRl = Utils.castView(view, R.id.view_guide_store_rl, "field 'mNewGuideStoreRl'", RelativeLayout.class);
        guideStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_modify_rl, "field 'mNewGuideModifyRl' and method 'onViewClicked'");
        target.mNewGuideModifyRl = Utils.castView(view, R.id.view_guide_modify_rl, "field 'mNewGuideModifyRl'", RelativeLayout.class);
        guideModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_guide_share_rl, "field 'mNewGuideShareRl' and method 'onViewClicked'");
        target.mNewGuideShareRl = Utils.castView(view, R.id.view_guide_share_rl, "field 'mNewGuideShareRl'", RelativeLayout.class);
        guideShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
        target.ivPicTag = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag, "field 'ivPicTag'", ImageView.class);
        // viewRed stays a plain View, so no cast is applied.
        target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
        // person_center_my_room_img is looked up only for its click. No target field is assigned,
        // which is why the description names only the method.
        view = Utils.findRequiredView(source, R.id.person_center_my_room_img, "method 'onViewClicked'");
        myRoomImgView = view;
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
        newPersonageFragment target = this.target;
        // A second call finds target already null and throws instead of succeeding silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so this binding stops referencing the fragment.
        this.target = null;

        // Every field assigned in the constructor is reset, so the fragment no longer references
        // the old view hierarchy.
        target.ivEditor = null;
        target.ivMyshare = null;
        target.rlMy = null;
        target.tvUsername = null;
        target.mGradeImg = null;
        target.ivSex = null;
        target.mMedalImg = null;
        target.icUserpic = null;
        target.tvPraiseNum = null;
        target.ly1 = null;
        target.tvFocusNum = null;
        target.ly2 = null;
        target.tvFansNum = null;
        target.ly3 = null;
        target.navigationLayout = null;
        target.ivTitleBg = null;
        target.tvTitle = null;
        target.btnLogin = null;
        target.rlUnLogin = null;
        target.toolbar = null;
        target.magicIndicator = null;
        target.appbar = null;
        target.viewPager = null;
        target.coord = null;
        target.lyMy = null;
        target.ivBg = null;
        target.ivScan = null;
        target.mWalletImg = null;
        target.mTvId = null;
        target.mTvInfo = null;
        target.mNewGuideSettingRl = null;
        target.mNewGuideStoreRl = null;
        target.mNewGuideModifyRl = null;
        target.mNewGuideShareRl = null;
        target.tvLoc = null;
        target.ivPicTag = null;
        target.viewRed = null;

        // Listeners are removed through the stored views, because each anonymous listener captures
        // target and would otherwise keep the fragment reachable from the views.
        ivEditorView.setOnClickListener(null);
        ivEditorView = null;
        ivMyshareView.setOnClickListener(null);
        ivMyshareView = null;
        icUserpicView.setOnClickListener(null);
        icUserpicView = null;
        ly1View.setOnClickListener(null);
        ly1View = null;
        ly2View.setOnClickListener(null);
        ly2View = null;
        ly3View.setOnClickListener(null);
        ly3View = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        walletImgView.setOnClickListener(null);
        walletImgView = null;
        guideSettingView.setOnClickListener(null);
        guideSettingView = null;
        guideStoreView.setOnClickListener(null);
        guideStoreView = null;
        guideModifyView.setOnClickListener(null);
        guideModifyView = null;
        guideShareView.setOnClickListener(null);
        guideShareView = null;
        // myRoomImgView is cleared the same way, although the target never had a field for it.
        myRoomImgView.setOnClickListener(null);
        myRoomImgView = null;
    }
}
