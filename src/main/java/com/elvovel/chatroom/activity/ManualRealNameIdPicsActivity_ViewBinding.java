/*
 * Attaches ManualRealNameIdPicsActivity's three header views and its sixteen clickable views to
 * the layout by resource id. Each clickable view is found, cast to its field type and stored both
 * on the activity and in a View field here. It is then given a debounced listener that passes the
 * tapped view to onViewClicked(View), whose switch on the id picks the card group or the submit
 * action. unbind() clears the activity's fields, then removes every listener through the stored
 * views, and it may be called only once.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;

public class ManualRealNameIdPicsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); its null state is how a repeated unbind()
     * call is detected.
     */
    private ManualRealNameIdPicsActivity target;

    /**
     * There is one field for each view that received a click listener, kept so that unbind() can
     * detach the listeners after the activity's fields are cleared.
     */
    private View viewIdPositiveCard;
    private View viewIdPositiveFl;
    private View viewIdOtherSideCardview;
    private View viewIdOtherSideFl;
    private View viewIdPositiveHoldCardview;
    private View viewIdPositiveHoldFl;
    private View viewIdPositivePic;
    private View viewIdPositiveAdd;
    private View viewIdPositiveEdit;
    private View viewIdOtherSideIv;
    private View viewIdOtherSideAdd;
    private View viewIdOtherSideEdit;
    private View viewIdPositiveHoldPic;
    private View viewIdHoldAdd;
    private View viewIdOtherHoldEdit;
    private View viewRlNextIdCertifacation;

    @UiThread
    public ManualRealNameIdPicsActivity_ViewBinding(ManualRealNameIdPicsActivity target) {
        // Searching from the decor view requires the activity's content to be set first; if any id
        // is missing, its required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManualRealNameIdPicsActivity_ViewBinding(final ManualRealNameIdPicsActivity target, View source) {
        this.target = target;
        // The view is looked up as a plain View first, so the same reference serves the cast
        // field, the stored field and the listener. The description string names both the field
        // and the method for the lookup's error message.
        View view = Utils.findRequiredView(source, R.id.id_positive_card, "field 'idPositiveCard' and method 'onViewClicked'");
        target.idPositiveCard = Utils.castView(view, R.id.id_positive_card, "field 'idPositiveCard'", CardView.class);
        viewIdPositiveCard = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // one touch does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets onViewClicked switch on its id; this card maps to
                // REQUEST_POSITIVE.
                target.onViewClicked(v);
            }
        });
        // This is the positive group's FrameLayout, and it leads to the same picker request as the
        // card.
        view = Utils.findRequiredView(source, R.id.id_positive_fl, "field 'idPositiveFl' and method 'onViewClicked'");
        target.idPositiveFl = Utils.castView(view, R.id.id_positive_fl, "field 'idPositiveFl'", FrameLayout.class);
        viewIdPositiveFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the first view of the other-side group, which onViewClicked maps to
        // REQUEST_OTHER_SIDE.
        view = Utils.findRequiredView(source, R.id.id_other_side_cardview, "field 'idOtherSideCardview' and method 'onViewClicked'");
        target.idOtherSideCardview = Utils.castView(view, R.id.id_other_side_cardview, "field 'idOtherSideCardview'", CardView.class);
        viewIdOtherSideCardview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The other-side FrameLayout takes the same branch as its card view.
        view = Utils.findRequiredView(source, R.id.id_other_side_fl, "field 'idOtherSideFl' and method 'onViewClicked'");
        target.idOtherSideFl = Utils.castView(view, R.id.id_other_side_fl, "field 'idOtherSideFl'", FrameLayout.class);
        viewIdOtherSideFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the first view of the hold group, which onViewClicked maps to REQUEST_HOLD.
        view = Utils.findRequiredView(source, R.id.id_positive_hold_cardview, "field 'idPositiveHoldCardview' and method 'onViewClicked'");
        target.idPositiveHoldCardview = Utils.castView(view, R.id.id_positive_hold_cardview, "field 'idPositiveHoldCardview'", CardView.class);
        viewIdPositiveHoldCardview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_positive_hold_fl, "field 'idPositiveHoldFl' and method 'onViewClicked'");
        target.idPositiveHoldFl = Utils.castView(view, R.id.id_positive_hold_fl, "field 'idPositiveHoldFl'", FrameLayout.class);
        viewIdPositiveHoldFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The header views get no listener, so they have no stored View field and unbind() only
        // nulls them on the activity.
        target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
        target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        // The preview image is itself clickable, so tapping a chosen photo opens the picker again
        // to replace it.
        view = Utils.findRequiredView(source, R.id.id_positive_pic, "field 'idPositivePic' and method 'onViewClicked'");
        target.idPositivePic = Utils.castView(view, R.id.id_positive_pic, "field 'idPositivePic'", ImageView.class);
        viewIdPositivePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The add and edit icons swap visibility in onActivityResult; both are bound, so whichever
        // one is showing responds to taps.
        view = Utils.findRequiredView(source, R.id.id_positive_add, "field 'idPositiveAdd' and method 'onViewClicked'");
        target.idPositiveAdd = Utils.castView(view, R.id.id_positive_add, "field 'idPositiveAdd'", ImageView.class);
        viewIdPositiveAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_positive_edit, "field 'idPositiveEdit' and method 'onViewClicked'");
        target.idPositiveEdit = Utils.castView(view, R.id.id_positive_edit, "field 'idPositiveEdit'", ImageView.class);
        viewIdPositiveEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the other-side preview image; like the positive one, tapping it reopens the
        // picker for its group.
        view = Utils.findRequiredView(source, R.id.id_other_side_iv, "field 'idOtherSideIv' and method 'onViewClicked'");
        target.idOtherSideIv = Utils.castView(view, R.id.id_other_side_iv, "field 'idOtherSideIv'", ImageView.class);
        viewIdOtherSideIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_other_side_add, "field 'idOtherSideAdd' and method 'onViewClicked'");
        target.idOtherSideAdd = Utils.castView(view, R.id.id_other_side_add, "field 'idOtherSideAdd'", ImageView.class);
        viewIdOtherSideAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_other_side_edit, "field 'idOtherSideEdit' and method 'onViewClicked'");
        target.idOtherSideEdit = Utils.castView(view, R.id.id_other_side_edit, "field 'idOtherSideEdit'", ImageView.class);
        viewIdOtherSideEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the hold preview image, which onViewClicked maps to REQUEST_HOLD.
        view = Utils.findRequiredView(source, R.id.id_positive_hold_pic, "field 'idPositiveHoldPic' and method 'onViewClicked'");
        target.idPositiveHoldPic = Utils.castView(view, R.id.id_positive_hold_pic, "field 'idPositiveHoldPic'", ImageView.class);
        viewIdPositiveHoldPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_hold_add, "field 'idHoldAdd' and method 'onViewClicked'");
        target.idHoldAdd = Utils.castView(view, R.id.id_hold_add, "field 'idHoldAdd'", ImageView.class);
        viewIdHoldAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This edit icon is one of the five views mapped to REQUEST_HOLD, and it becomes visible
        // once a hold photo is chosen.
        view = Utils.findRequiredView(source, R.id.id_other_hold_edit, "field 'idOtherHoldEdit' and method 'onViewClicked'");
        target.idOtherHoldEdit = Utils.castView(view, R.id.id_other_hold_edit, "field 'idOtherHoldEdit'", ImageView.class);
        viewIdOtherHoldEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the submit layout; its click starts compression and upload only when all three
        // groups have a photo.
        view = Utils.findRequiredView(source, R.id.rl_next_id_certifacation, "field 'rlNextIdCertifacation' and method 'onViewClicked'");
        target.rlNextIdCertifacation = Utils.castView(view, R.id.rl_next_id_certifacation, "field 'rlNextIdCertifacation'", RelativeLayout.class);
        viewRlNextIdCertifacation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * CallSuper means any override must still call this method, so that the activity's fields and
     * listeners are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        ManualRealNameIdPicsActivity target = this.target;
        // target also serves as the bound flag: a second call finds it null and throws instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references means the binding no longer hands views to the activity
        // through its fields.
        target.idPositiveCard = null;
        target.idPositiveFl = null;
        target.idOtherSideCardview = null;
        target.idOtherSideFl = null;
        target.idPositiveHoldCardview = null;
        target.idPositiveHoldFl = null;
        target.headerBack = null;
        target.headerTvText = null;
        target.rlHeader50 = null;
        target.idPositivePic = null;
        target.idPositiveAdd = null;
        target.idPositiveEdit = null;
        target.idOtherSideIv = null;
        target.idOtherSideAdd = null;
        target.idOtherSideEdit = null;
        target.idPositiveHoldPic = null;
        target.idHoldAdd = null;
        target.idOtherHoldEdit = null;
        target.rlNextIdCertifacation = null;

        // Listeners are removed through the stored views because the activity's fields above are
        // already null. Each anonymous listener captures the activity, so removing it also drops
        // that reference.
        viewIdPositiveCard.setOnClickListener(null);
        viewIdPositiveCard = null;
        viewIdPositiveFl.setOnClickListener(null);
        viewIdPositiveFl = null;
        viewIdOtherSideCardview.setOnClickListener(null);
        viewIdOtherSideCardview = null;
        viewIdOtherSideFl.setOnClickListener(null);
        viewIdOtherSideFl = null;
        viewIdPositiveHoldCardview.setOnClickListener(null);
        viewIdPositiveHoldCardview = null;
        viewIdPositiveHoldFl.setOnClickListener(null);
        viewIdPositiveHoldFl = null;
        viewIdPositivePic.setOnClickListener(null);
        viewIdPositivePic = null;
        viewIdPositiveAdd.setOnClickListener(null);
        viewIdPositiveAdd = null;
        viewIdPositiveEdit.setOnClickListener(null);
        viewIdPositiveEdit = null;
        viewIdOtherSideIv.setOnClickListener(null);
        viewIdOtherSideIv = null;
        viewIdOtherSideAdd.setOnClickListener(null);
        viewIdOtherSideAdd = null;
        viewIdOtherSideEdit.setOnClickListener(null);
        viewIdOtherSideEdit = null;
        viewIdPositiveHoldPic.setOnClickListener(null);
        viewIdPositiveHoldPic = null;
        viewIdHoldAdd.setOnClickListener(null);
        viewIdHoldAdd = null;
        viewIdOtherHoldEdit.setOnClickListener(null);
        viewIdOtherHoldEdit = null;
        viewRlNextIdCertifacation.setOnClickListener(null);
        viewRlNextIdCertifacation = null;
    }
}
