/*
 * Wires MainActivity's view fields to views found by id and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the search root and hands off to the
 * two-argument one, which fills all twelve fields. unbind nulls the same twelve fields and drops
 * its own reference to the activity, so a second call fails.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.view.SmallRoomView;
import com.elvovel.chatroom.widget.bottombar.BottomBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searching from the decor view covers the whole window, so any id in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the tree or, for the typed form, if the
        // view is not of the given class. The quoted text names the field in that error.
        target.mGuideBottomBgLL = Utils.findRequiredViewAsType(source, R.id.new_guide_small_ll, "field 'mGuideBottomBgLL'", LinearLayout.class);
        // This lookup is untyped, so mGuideBottomAddBgView is held only as a plain View.
        target.mGuideBottomAddBgView = Utils.findRequiredView(source, R.id.new_guide_add_view, "field 'mGuideBottomAddBgView'");
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBarLayout.class);
        target.dragLayout = Utils.findRequiredViewAsType(source, R.id.chat_room_small_icon_drag, "field 'dragLayout'", RelativeLayout.class);
        target.mSmallRoomRL = Utils.findRequiredViewAsType(source, R.id.chat_room_small_parent_rl, "field 'mSmallRoomRL'", SmallRoomView.class);
        target.mSmallRoomHeadIMg = Utils.findRequiredViewAsType(source, R.id.main_room_small_head_img, "field 'mSmallRoomHeadIMg'", ImageView.class);
        target.mSmallRoomNameTv = Utils.findRequiredViewAsType(source, R.id.main_room_small_name_tv, "field 'mSmallRoomNameTv'", TextView.class);
        target.mSmallRoomIdTv = Utils.findRequiredViewAsType(source, R.id.main_room_small_id_tv, "field 'mSmallRoomIdTv'", TextView.class);
        target.mRoomCloseImg = Utils.findRequiredViewAsType(source, R.id.chat_room_small_icon_img, "field 'mRoomCloseImg'", ImageView.class);
        target.mRoomAnimImg = Utils.findRequiredViewAsType(source, R.id.main_room_small_anim_img, "field 'mRoomAnimImg'", ImageView.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'ivSpeak'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The reference is nulled before the fields are cleared, so a repeated unbind hits this
        // check rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity object from keeping these views reachable after
        // unbind.
        target.mGuideBottomBgLL = null;
        target.mGuideBottomAddBgView = null;
        target.mBottomBar = null;
        target.dragLayout = null;
        target.mSmallRoomRL = null;
        target.mSmallRoomHeadIMg = null;
        target.mSmallRoomNameTv = null;
        target.mSmallRoomIdTv = null;
        target.mRoomCloseImg = null;
        target.mRoomAnimImg = null;
        target.mIvAdd = null;
        target.ivSpeak = null;
    }
}
