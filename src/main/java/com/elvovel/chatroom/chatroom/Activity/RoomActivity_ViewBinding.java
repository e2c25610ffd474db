/*
 * Wires RoomActivity to its view tree. The two-argument constructor looks up 65 views under a
 * root, checks each one's class and stores it in a field of the activity. It then puts a
 * debouncing click listener on 19 views, and every one of them calls the activity's single
 * onViewClicked(View). The click views are also kept in fields of this object, because unbind
 * needs to reach them after it has already set the activity's fields to null. unbind clears both
 * sets, and calling it a second time throws.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.elvovel.chatroom.R;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds RoomActivity's @BindView fields and its @OnClick handler to activity_room, in the form
 * ButterKnife 8 looks up by name.
 */
public class RoomActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared as the first step of unbind. Its being null is how unbind
     * tells that the bindings were already cleared.
     */
    private RoomActivity target;

    /**
     * Views that got a click listener, held only so unbind can detach it. Several are the very
     * objects stored in activity fields (this one is target.infoLayout, found by the same id).
     * unbind sets those fields to null before it reaches the listeners, so it cannot read the
     * views back from the activity.
     */
    private View viewInfoLayout;

    private View viewIvPic;

    private View viewRoomAnchorPic;

    private View viewTvTopic;

    private View viewFlShare;

    /**
     * iv_exit has no field in the activity, and neither do tv_play, gift_history, iv_members,
     * iv_emoji, iv_private_chat, iv_more or iv_gift. The activity sees these eight views only as
     * the argument of onViewClicked.
     */
    private View viewIvExit;

    private View viewRlMusic;

    private View viewRlRank;

    private View viewTvPlay;

    private View viewGiftHistory;

    private View viewIvMembers;

    private View viewIvVoice;

    private View viewIvSpeak;

    private View viewIvEmoji;

    private View viewIvPrivateChat;

    private View viewIvMore;

    private View viewIvUpMic;

    private View viewIvGift;

    private View viewTvNewMsg;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window. Run
     * before setContentView, the required lookups find nothing and the constructor throws.
     */
    @UiThread
    public RoomActivity_ViewBinding(RoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so that the anonymous listeners can capture it. They hold the activity
     * itself rather than this.target, so they keep working until unbind detaches them, not merely
     * until the field is cleared.
     */
    @UiThread
    public RoomActivity_ViewBinding(final RoomActivity target, View source) {
        this.target = target;

        // One local reused for every click view. Each lookup result is copied into its own field
        // right away, before the next lookup overwrites it.
        View view;
        // Each lookup searches source for the id and casts the view to the given class. A missing
        // view, or one of another class, throws IllegalStateException with the description (the
        // field name) in the message. A layout change that drops or retypes an id therefore fails
        // here at creation, not later as a NullPointerException in the activity.
        target.actLayout = Utils.findRequiredViewAsType(source, R.id.rl_act_layout, "field 'actLayout'", LinearLayout.class);
        // View.class accepts any widget, so anchor_point may be declared as any view type in the
        // layout.
        target.anchorPoint = Utils.findRequiredViewAsType(source, R.id.anchor_point, "field 'anchorPoint'", View.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'bottomLayout'", FrameLayout.class);
        target.clearCharm = Utils.findRequiredViewAsType(source, R.id.clear_charm, "field 'clearCharm'", ImageView.class);
        target.diretCharm = Utils.findRequiredViewAsType(source, R.id.diret_charm, "field 'diretCharm'", TextView.class);
        target.diretCharmView = Utils.findRequiredViewAsType(source, R.id.diret_charm_layout, "field 'diretCharmView'", LinearLayout.class);
        target.enterLayout = Utils.findRequiredViewAsType(source, R.id.ll_enter_parent, "field 'enterLayout'", FrameLayout.class);
        target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", ImageView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.ll_svga_gift_parent, "field 'frameLayout'", FrameLayout.class);
        target.gloabalGiftLayout = Utils.findRequiredViewAsType(source, R.id.global_gift_layout, "field 'gloabalGiftLayout'", FrameLayout.class);
        target.globalNotice = Utils.findRequiredViewAsType(source, R.id.global_gift_notice, "field 'globalNotice'", FrameLayout.class);
        // The library view classes here and below are checked against the class that was actually
        // inflated. For ids such as svg_head_ware, lottieFullScreen or iv_volume, the layout must
        // declare that view class or a subclass of it, not a plain ImageView.
        target.headWear = Utils.findRequiredViewAsType(source, R.id.svg_head_ware, "field 'headWear'", SVGAImageView.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.lottieFullScreen = Utils.findRequiredViewAsType(source, R.id.lottieFullScreen, "field 'lottieFullScreen'", LottieAnimationView.class);
        target.mChatImg = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'mChatImg'", ImageView.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_random, "field 'mIvAdd'", ImageView.class);
        // CircleImageView must likewise be the inflated class (or a subclass) for iv_pic,
        // room_anchor_pic and the three head_top ids.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", CircleImageView.class);
        target.mIvPicGif = Utils.findRequiredViewAsType(source, R.id.iv_pic_gif, "field 'mIvPicGif'", ImageView.class);
        target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
        target.mIvSpeak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'mIvSpeak'", ImageView.class);
        target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        target.mIvVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'mIvVolume'", LottieAnimationView.class);
        target.mIvWifiState = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'mIvWifiState'", ImageView.class);
        target.mLockImg = Utils.findRequiredViewAsType(source, R.id.chat_room_list_lock_img, "field 'mLockImg'", ImageView.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.iv_lottie, "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.mLottieCraps = Utils.findRequiredViewAsType(source, R.id.iv_lottieMagic, "field 'mLottieCraps'", LottieAnimationView.class);
        target.mRecycleMagics = Utils.findRequiredViewAsType(source, R.id.recyclerMagics, "field 'mRecycleMagics'", RecyclerView.class);
        target.mRecyclerChat = Utils.findRequiredViewAsType(source, R.id.recyclerChat, "field 'mRecyclerChat'", RecyclerView.class);
        target.mRecyclerPlace = Utils.findRequiredViewAsType(source, R.id.recycler_place, "field 'mRecyclerPlace'", RecyclerView.class);
        target.mRlMusic = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'mRlMusic'", RelativeLayout.class);
        target.mRooter = Utils.findRequiredViewAsType(source, R.id.rl_rooter, "field 'mRooter'", RelativeLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
        target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
        target.mTvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'mTvWifi'", TextView.class);
        target.mUnReadMsgView = Utils.findRequiredViewAsType(source, R.id.private_chat_point_view, "field 'mUnReadMsgView'", View.class);
        target.maIv1 = Utils.findRequiredViewAsType(source, R.id.ma_num1, "field 'maIv1'", ImageView.class);
        target.maIv2 = Utils.findRequiredViewAsType(source, R.id.ma_num2, "field 'maIv2'", ImageView.class);
        target.maIv3 = Utils.findRequiredViewAsType(source, R.id.ma_num3, "field 'maIv3'", ImageView.class);
        target.macIv = Utils.findRequiredViewAsType(source, R.id.mac_num, "field 'macIv'", ImageView.class);
        target.mcLayout = Utils.findRequiredViewAsType(source, R.id.mc_layout, "field 'mcLayout'", LinearLayout.class);
        target.mountLayout = Utils.findRequiredViewAsType(source, R.id.ll_svga_mount_parent, "field 'mountLayout'", FrameLayout.class);
        target.onLineNum = Utils.findRequiredViewAsType(source, R.id.tv_on_line_num, "field 'onLineNum'", TextView.class);
        target.onLineRecycle = Utils.findRequiredViewAsType(source, R.id.on_line_recycler, "field 'onLineRecycle'", RecyclerView.class);
        target.openMic = Utils.findRequiredViewAsType(source, R.id.is_open_mic, "field 'openMic'", ImageView.class);
        target.rankLayout = Utils.findRequiredViewAsType(source, R.id.layout_rank, "field 'rankLayout'", LinearLayout.class);
        target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
        target.rlRoomInfo = Utils.findRequiredViewAsType(source, R.id.rl_room_info, "field 'rlRoomInfo'", RelativeLayout.class);
        target.rooTag = Utils.findRequiredViewAsType(source, R.id.tv_anchor_tag, "field 'rooTag'", TextView.class);
        target.roomAnchorImg = Utils.findRequiredViewAsType(source, R.id.room_anchor_pic, "field 'roomAnchorImg'", CircleImageView.class);
        target.roomAttention = Utils.findRequiredViewAsType(source, R.id.tv_room_attention, "field 'roomAttention'", TextView.class);
        target.roomBg = Utils.findRequiredViewAsType(source, R.id.room_bg, "field 'roomBg'", ImageView.class);
        target.roomHot = Utils.findRequiredViewAsType(source, R.id.tv_room_hot, "field 'roomHot'", TextView.class);
        target.smallGiftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'smallGiftParent'", LinearLayout.class);
        target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svg_emoj, "field 'svgaImageView'", SVGAImageView.class);
        target.topOne = Utils.findRequiredViewAsType(source, R.id.head_top_one, "field 'topOne'", CircleImageView.class);
        target.topThree = Utils.findRequiredViewAsType(source, R.id.head_top_three, "field 'topThree'", CircleImageView.class);
        target.topTwo = Utils.findRequiredViewAsType(source, R.id.head_top_two, "field 'topTwo'", CircleImageView.class);
        target.topicTv = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'topicTv'", TextView.class);
        target.tvMicRed = Utils.findRequiredViewAsType(source, R.id.tv_mic_num, "field 'tvMicRed'", TextView.class);
        target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_new_msg, "field 'tvNewMsg'", TextView.class);
        target.tvTimeClock = Utils.findRequiredViewAsType(source, R.id.tv_time_clock, "field 'tvTimeClock'", TextView.class);
        // upMic and the later click lookup of iv_up_mic return the same view object. Storing the
        // field here does not touch that view's listener.
        target.upMic = Utils.findRequiredViewAsType(source, R.id.iv_up_mic, "field 'upMic'", ImageView.class);
        // Looked up again, untyped, because only a click is bound for it. The description names
        // the handler in the exception if info_layout is missing.
        view = Utils.findRequiredView(source, R.id.info_layout, "method 'onViewClicked'");
        viewInfoLayout = view;
        // A DebouncingOnClickListener lets a click through only when no other debounced click is
        // pending. It then blocks all of them until a re-enable step, which it posts to the view's
        // main-thread queue, has run. Two taps within one frame, even on two different buttons in
        // this class, therefore produce a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The View passed in is the clicked view. It is the only thing that differs
                // between the 19 listeners.
                target.onViewClicked(v);
            }
        });
        // mIvPic holds this same view. A later setOnClickListener call on that field would replace
        // this listener, since a View keeps a single click listener.
        view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
        viewIvPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_anchor_pic, "method 'onViewClicked'");
        viewRoomAnchorPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_topic, "method 'onViewClicked'");
        viewTvTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_share, "method 'onViewClicked'");
        viewFlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_exit is bound only for its click, so this listener is its one link to the activity.
        view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
        viewIvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_music, "method 'onViewClicked'");
        viewRlMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rank, "method 'onViewClicked'");
        viewRlRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_play, "method 'onViewClicked'");
        viewTvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_history, "method 'onViewClicked'");
        viewGiftHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_members, "method 'onViewClicked'");
        viewIvMembers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onViewClicked'");
        viewIvVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_speak, "method 'onViewClicked'");
        viewIvSpeak = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'onViewClicked'");
        viewIvEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_private_chat, "method 'onViewClicked'");
        viewIvPrivateChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_up_mic, "method 'onViewClicked'");
        viewIvUpMic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onViewClicked'");
        viewIvGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last click binding. Every clickable id here has three matching parts: a field above,
        // a block like this one, and a detach step in unbind.
        view = Utils.findRequiredView(source, R.id.tv_new_msg, "method 'onViewClicked'");
        viewTvNewMsg = view;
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
        // Reads and then clears this.target before touching anything else. For example, unbind()
        // followed by unbind() clears the activity once, and the second call finds null and throws
        // IllegalStateException.
        RoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any activity code that still runs and uses one of these fields
        // gets a NullPointerException.
        target.actLayout = null;
        target.anchorPoint = null;
        target.bottomLayout = null;
        target.clearCharm = null;
        target.diretCharm = null;
        target.diretCharmView = null;
        target.enterLayout = null;
        target.flShare = null;
        target.frameLayout = null;
        target.gloabalGiftLayout = null;
        target.globalNotice = null;
        target.headWear = null;
        target.infoLayout = null;
        target.layoutTop = null;
        target.lottieFullScreen = null;
        target.mChatImg = null;
        target.mIvAdd = null;
        target.mIvPic = null;
        target.mIvPicGif = null;
        target.mIvSetting = null;
        target.mIvSpeak = null;
        target.mIvVoice = null;
        target.mIvVolume = null;
        target.mIvWifiState = null;
        target.mLockImg = null;
        target.mLottieAnimationView = null;
        target.mLottieCraps = null;
        target.mRecycleMagics = null;
        target.mRecyclerChat = null;
        target.mRecyclerPlace = null;
        target.mRlMusic = null;
        target.mRooter = null;
        target.mTvName = null;
        target.mTvNotice = null;
        target.mTvRoomId = null;
        target.mTvRoomName = null;
        target.mTvWifi = null;
        target.mUnReadMsgView = null;
        target.maIv1 = null;
        target.maIv2 = null;
        target.maIv3 = null;
        target.macIv = null;
        target.mcLayout = null;
        target.mountLayout = null;
        target.onLineNum = null;
        target.onLineRecycle = null;
        target.openMic = null;
        target.rankLayout = null;
        target.rlRank = null;
        target.rlRoomInfo = null;
        target.rooTag = null;
        target.roomAnchorImg = null;
        target.roomAttention = null;
        target.roomBg = null;
        target.roomHot = null;
        target.smallGiftParent = null;
        target.svgaImageView = null;
        target.topOne = null;
        target.topThree = null;
        target.topTwo = null;
        target.topicTv = null;
        target.tvMicRed = null;
        target.tvNewMsg = null;
        target.tvTimeClock = null;
        target.upMic = null;

        // Removing each listener drops the view's reference to the captured activity. Setting the
        // held view to null then drops this object's reference to the view.
        viewInfoLayout.setOnClickListener(null);
        viewInfoLayout = null;
        viewIvPic.setOnClickListener(null);
        viewIvPic = null;
        viewRoomAnchorPic.setOnClickListener(null);
        viewRoomAnchorPic = null;
        viewTvTopic.setOnClickListener(null);
        viewTvTopic = null;
        viewFlShare.setOnClickListener(null);
        viewFlShare = null;
        viewIvExit.setOnClickListener(null);
        viewIvExit = null;
        viewRlMusic.setOnClickListener(null);
        viewRlMusic = null;
        viewRlRank.setOnClickListener(null);
        viewRlRank = null;
        viewTvPlay.setOnClickListener(null);
        viewTvPlay = null;
        viewGiftHistory.setOnClickListener(null);
        viewGiftHistory = null;
        viewIvMembers.setOnClickListener(null);
        viewIvMembers = null;
        viewIvVoice.setOnClickListener(null);
        viewIvVoice = null;
        viewIvSpeak.setOnClickListener(null);
        viewIvSpeak = null;
        viewIvEmoji.setOnClickListener(null);
        viewIvEmoji = null;
        viewIvPrivateChat.setOnClickListener(null);
        viewIvPrivateChat = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewIvUpMic.setOnClickListener(null);
        viewIvUpMic = null;
        viewIvGift.setOnClickListener(null);
        viewIvGift = null;
        viewTvNewMsg.setOnClickListener(null);
        viewTvNewMsg = null;
    }
}
