/*
 * Connects a RoomSettingActivity to its inflated layout. The constructor finds each required view
 * by id under a root view, casts it to the field's type and stores it on the activity, and wires
 * three row layouts to the activity's shared onViewClicked handler. unbind reverses this by
 * nulling every field the constructor set and detaching the three click listeners. The binding can
 * only be built once the layout exists, and it can be unbound at most once.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.view.CustomToggleButton;
import com.elvovel.chatroom.chatroom.view.RoundImageView;

public class RoomSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, and that null is how a
     * second unbind call is detected.
     */
    private RoomSettingActivity target;

    /**
     * The game, room-background and voice rows are kept here as well as on the activity. This lets
     * unbind remove their click listeners after it has already nulled the activity's own fields.
     */
    private View viewLayoutVoice;

    private View viewLayoutGame;

    private View viewLayoutRoomBg;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. The content view must already be set, or the required lookups fail.
     */
    @UiThread
    public RoomSettingActivity_ViewBinding(RoomSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomSettingActivity_ViewBinding(final RoomSettingActivity target, View source) {
        this.target = target;

        // Holds the current clickable view from the time it is found until its listener is
        // registered, and is reused for each of the three rows.
        View view;
        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // under source, and a view of the wrong class fails the same way. A layout missing any of
        // these ids therefore fails at bind time rather than leaving a null field.
        target.ivCancle = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'ivCancle'", ImageView.class);
        target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
        target.lockBtn = Utils.findRequiredViewAsType(source, R.id.room_lock, "field 'lockBtn'", CustomToggleButton.class);
        target.recomBtn = Utils.findRequiredViewAsType(source, R.id.room_recomend, "field 'recomBtn'", CustomToggleButton.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_chat, "field 'closeBtn'", CustomToggleButton.class);
        target.roomPic = Utils.findRequiredViewAsType(source, R.id.room_pic, "field 'roomPic'", RoundImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'title'", EditText.class);
        target.tvMic = Utils.findRequiredViewAsType(source, R.id.tv_mic, "field 'tvMic'", TextView.class);
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        target.topicLayout = Utils.findRequiredViewAsType(source, R.id.layout_topic, "field 'topicLayout'", LinearLayout.class);
        target.picTag = Utils.findRequiredViewAsType(source, R.id.pic_tag, "field 'picTag'", ImageView.class);
        target.closeTreasureCb = Utils.findRequiredViewAsType(source, R.id.close_treasure_cb, "field 'closeTreasureCb'", CustomToggleButton.class);
        target.treasureDanweiEt = Utils.findRequiredViewAsType(source, R.id.treasure_danwei_et, "field 'treasureDanweiEt'", EditText.class);
        target.treasureDangweiRecyclerview = Utils.findRequiredViewAsType(source, R.id.treasure_dangwei_recyclerview, "field 'treasureDangweiRecyclerview'", RecyclerView.class);
        target.showTresuerLr = Utils.findRequiredViewAsType(source, R.id.show_tresuer_lr, "field 'showTresuerLr'", LinearLayout.class);
        target.roomTopic = Utils.findRequiredViewAsType(source, R.id.room_topic, "field 'roomTopic'", TextView.class);
        target.treasure_people_num_tv = Utils.findRequiredViewAsType(source, R.id.treasure_people_num_tv, "field 'treasure_people_num_tv'", TextView.class);
        target.treasure_lr = Utils.findRequiredViewAsType(source, R.id.treasure_lr, "field 'treasure_lr'", LinearLayout.class);
        // Clickable rows are first found as plain Views, so the same object can be cast into the
        // activity field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.layout_game, "field 'layoutGame' and method 'onViewClicked'");
        target.layoutGame = Utils.castView(view, R.id.layout_game, "field 'layoutGame'", LinearLayout.class);
        viewLayoutGame = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending in the same frame, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                // Passes the clicked view itself, so the shared handler receives the row that was
                // tapped.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_room_bg, "field 'layoutRoomBg' and method 'onViewClicked'");
        target.layoutRoomBg = Utils.castView(view, R.id.layout_room_bg, "field 'layoutRoomBg'", LinearLayout.class);
        viewLayoutRoomBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice' and method 'onViewClicked'");
        target.layoutVoice = Utils.castView(view, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
        viewLayoutVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must run on the main thread and only once. Subclasses that override it must call super, as
     * CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        RoomSettingActivity target = this.target;
        // A second call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call to unbind hits the check above.
        this.target = null;

        target.ivCancle = null;
        target.tvBill = null;
        target.lockBtn = null;
        target.recomBtn = null;
        target.closeBtn = null;
        target.roomPic = null;
        target.title = null;
        target.tvMic = null;
        target.tvFree = null;
        target.topicLayout = null;
        target.picTag = null;
        target.closeTreasureCb = null;
        target.treasureDanweiEt = null;
        target.treasureDangweiRecyclerview = null;
        target.showTresuerLr = null;
        target.roomTopic = null;
        target.treasure_people_num_tv = null;
        target.treasure_lr = null;
        target.layoutGame = null;
        target.layoutRoomBg = null;
        target.layoutVoice = null;

        // The anonymous listeners capture the activity. Removing them from the retained views
        // stops the view tree from keeping the activity reachable after unbind.
        viewLayoutGame.setOnClickListener(null);
        viewLayoutGame = null;
        viewLayoutRoomBg.setOnClickListener(null);
        viewLayoutRoomBg = null;
        viewLayoutVoice.setOnClickListener(null);
        viewLayoutVoice = null;
    }
}
