/*
 * Runs one joined voice chat room: init() resets app-wide room flags, then loadRoomData() reads a
 * serialized ChatRoomData from the intent and initRoomSession() enters the audio room and the chat
 * room, builds the seat grid, chat list and magic grid, and applyRoomData() fills them and settles
 * userRole. After that, almost all behaviour is event-driven: EventBus @Subscribe handlers on the
 * main thread, adapter and button clicks, and NIMClient callbacks. Seat and user menus are built
 * as label lists whose chosen index is mapped by a matching on...Action method to a RoomApi call,
 * so each list and its handler must keep the same item order. Shared state lives in userRole,
 * chatRoomData and MyApplication's singleton fields (onMic, micSeatState, isRoomHost, clockState,
 * sessionReady); refreshMicList keeps the microphone and publishing in step with the current
 * user's seat. leaveRoom undoes the session, and onDestroy unregisters observers and releases the
 * lazily created managers.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ui.StatusBarHelper;
import com.google.gson.Gson;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.GiftRankActivity;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.MyPartyActivity;
import com.elvovel.chatroom.activity.MySongActivity;
import com.elvovel.chatroom.activity.RecommendListActivity;
import com.elvovel.chatroom.activity.ReportRoomActivity;
import com.elvovel.chatroom.activity.SearchRoomActivity;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.adapter.ChatRoomAdapter;
import com.elvovel.chatroom.attachment.GiftSendRequest;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.adapter.RoomMagicMicAdapter;
import com.elvovel.chatroom.chatroom.adapter.RoomMicAdapter;
import com.elvovel.chatroom.chatroom.adapter.RoomOnLineAdapter;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.egg.EggDialogController;
import com.elvovel.chatroom.chatroom.enter.RoomEnterNoticeManager;
import com.elvovel.chatroom.chatroom.event.ActionClickEvent;
import com.elvovel.chatroom.chatroom.event.BonusSwitchEvent;
import com.elvovel.chatroom.chatroom.event.ChatAtEvent;
import com.elvovel.chatroom.chatroom.event.ClockEvent;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;
import com.elvovel.chatroom.chatroom.event.DonateEvent;
import com.elvovel.chatroom.chatroom.event.EggPrivateEvent;
import com.elvovel.chatroom.chatroom.event.EnabledSwitch;
import com.elvovel.chatroom.chatroom.event.GiftBroadcastEvent;
import com.elvovel.chatroom.chatroom.event.HandGiftEvent;
import com.elvovel.chatroom.chatroom.event.HideMatchEvent;
import com.elvovel.chatroom.chatroom.event.JsCallEvent;
import com.elvovel.chatroom.chatroom.event.MicChangeEvent;
import com.elvovel.chatroom.chatroom.event.MicInviteEvent;
import com.elvovel.chatroom.chatroom.event.MicWaitEvent;
import com.elvovel.chatroom.chatroom.event.MuteEvent;
import com.elvovel.chatroom.chatroom.event.OnLineEvent;
import com.elvovel.chatroom.chatroom.event.PrivateMesEvent;
import com.elvovel.chatroom.chatroom.event.PushToMicEvent;
import com.elvovel.chatroom.chatroom.event.RoomUserList;
import com.elvovel.chatroom.chatroom.event.TreasureBoxSelectEvent;
import com.elvovel.chatroom.chatroom.event.UserClickEvent;
import com.elvovel.chatroom.chatroom.game.RoomGameManager;
import com.elvovel.chatroom.chatroom.gift.RoomGiftManager;
import com.elvovel.chatroom.chatroom.gift.view.HandGiftNumTextView;
import com.elvovel.chatroom.chatroom.manger.dialog.CharmDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.OnlineUserDialog;
import com.elvovel.chatroom.chatroom.manger.helper.AudioRoomManager;
import com.elvovel.chatroom.chatroom.manger.helper.ChatRoomMessageHandler;
import com.elvovel.chatroom.chatroom.manger.helper.DialogManager;
import com.elvovel.chatroom.chatroom.manger.helper.RoomMicHelper;
import com.elvovel.chatroom.chatroom.web.MatchRoomWebView;
import com.elvovel.chatroom.chatroom.view.GameActView;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.entity.FinishRoomEvent;
import com.elvovel.chatroom.entity.GiftModel;
import com.elvovel.chatroom.entity.MyBaseEntity;
import com.elvovel.chatroom.entity.PageDataClass;
import com.elvovel.chatroom.entity.TreasureBoxResultInfo;
import com.elvovel.chatroom.entity.TreasureBoxRoomInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.chatroom.ActionBean;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.entity.chatroom.GiftEventBean;
import com.elvovel.chatroom.entity.chatroom.PoolBean;
import com.elvovel.chatroom.entity.chatroom.PoolData;
import com.elvovel.chatroom.entity.chatroom.RoomData;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.entity.chatroom.TreasureBoxMessage;
import com.elvovel.chatroom.entity.event.AnimEvent;
import com.elvovel.chatroom.entity.event.ChatEvent;
import com.elvovel.chatroom.entity.event.ClickPrivateMsgItemEvent;
import com.elvovel.chatroom.entity.event.EnterRoomEvent;
import com.elvovel.chatroom.entity.event.HideSmallWindowEventBus;
import com.elvovel.chatroom.entity.event.LeaveMicEvent;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.MagicEvent;
import com.elvovel.chatroom.entity.event.MangeMangerEvent;
import com.elvovel.chatroom.entity.event.MangerEvent;
import com.elvovel.chatroom.entity.event.ModifyRoomInfoEvent;
import com.elvovel.chatroom.entity.event.RoomMangerEvent;
import com.elvovel.chatroom.entity.event.RoomPriChatEvent;
import com.elvovel.chatroom.entity.event.ShowPasswrodDialogEvent;
import com.elvovel.chatroom.entity.event.SmallRoomEvent;
import com.elvovel.chatroom.entity.event.ToleEvent;
import com.elvovel.chatroom.entity.event.WelcomeEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.lifecycle.ChatDialogListener;
import com.elvovel.chatroom.util.AnimationHelper;
import com.elvovel.chatroom.util.AudioPublisher;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.LayoutParamsUtils;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.RoomSessionUtil;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.RoomActView;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.elvovel.chatroom.widget.dialog.BottomDialog;
import com.elvovel.chatroom.widget.dialog.ChatDialog;
import com.elvovel.chatroom.widget.dialog.PrivateChatDialog;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.elvovel.chatroom.widget.dialog.RoomCommonDialog;
import com.elvovel.chatroom.widget.dialog.ShareDialog;
import com.elvovel.chatroom.widget.dialog.TreasureBoxDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoAudioStream;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the listener for PasswordDialog and BottomDialog; of those callbacks, only
 * onPasswordConfirm does any work.
 */
public class RoomActivity extends BaseGiftActivity implements PasswordDialog.PasswordDialogListener, BottomDialog.BottomDialogListener {

    /**
     * Role codes are compared with chatRoomData.inChatRoomPower in applyRoomData and stored in
     * userRole. The values are 0, 1, 3 and 9, not a sequence, so every switch on userRole lists
     * each case by name.
     */
    public static final int ROLE_AUDIENCE = 0;
    public static final int ROLE_ADMIN = 3;
    public static final int ROLE_OWNER = 9;
    public static final int ROLE_ON_MIC = 1;

    /**
     * Of these intent keys, POSITION_KEY is the one read here, in onActivityResult for request
     * 200, where its value must parse as an int.
     */
    public static final String CMD_ID_KEY = "cmdid";
    public static final String UNID_KEY = "unid";
    public static final String NICKNAME_KEY = "nickname";
    public static final String POSITION_KEY = "position";

    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;

    /**
     * Created on first use by getPoolDialog and released in onDestroy through releaseDialogs.
     */
    EggDialogController poolDialog;
    /**
     * Created on the first showChatRoomDialog and reused after that. While it exists,
     * onActivityResult forwards requests 1001 and 1002 to it instead of posting a
     * RoomPriChatEvent.
     */
    PrivateChatDialog chatRoomDialog;
    CountDownTimer countDownTimer;
    /**
     * Kept so that showTreasureDialog can refuse to open a second dialog while this one is still
     * showing.
     */
    TreasureBoxDialog treasureBoxDialog;
    /**
     * showPassword replaces this only when none is showing, so repeated password events reuse the
     * visible dialog.
     */
    PasswordDialog passwordDialog;
    /**
     * The last ShowPasswrodDialogEvent accepted by showPassword. onPasswordConfirm reads roomNo
     * from it and does nothing while it is null.
     */
    ShowPasswrodDialogEvent passwordEvent;

    /**
     * Set when the seat-0 menu's first item asks for seat 0. From then on, the more-tools menu
     * opens with 3 in place of userRole.
     */
    private boolean micRequestPending;
    /**
     * Cleared or created at the start of each initActLayout call.
     */
    private ArrayList<ActionBean> actionBeans;
    @BindView(R.id.rl_act_layout)
    LinearLayout actLayout;

    /**
     * Created on demand by initAnimUtil, which animateView calls before each animation.
     */
    private AnimationHelper animUtil;

    /**
     * Rebuilt for every gift event in handleGiftEvent. For model 2 it is then changed once per
     * receiver and passed to the gift manager again.
     */
    private GiftModel currentGift;

    /**
     * Like the other manager fields below, this is null until its getter first creates it.
     * onDestroy releases only the ones that were created.
     */
    private DialogManager roomMenuDialog;
    /**
     * getMicHelper builds this once, using whatever roomData referenced at that first call.
     */
    private RoomMicHelper roomDialogManager;
    /**
     * Returned by getAudioRoomManager. It enters the audio room and chat room and runs the
     * sound-level monitor.
     */
    private AudioRoomManager roomMessageSender;
    private RoomGameManager gameManager;
    private RoomGiftManager giftManager;
    /**
     * Holds the chat-room message observer. onDestroy reads its chatMessageObserver to unregister
     * it.
     */
    private ChatRoomMessageHandler chatRoomController;
    /**
     * Replaced with a new view each time eggOpenEvent brings actions, and removed from actLayout
     * when an event brings none.
     */
    private GameActView gameActView;
    private RoomEnterNoticeManager enterManager;
    /**
     * A new ChatDialog is made on every showChatDialog call. onDestroy dismisses the last one.
     */
    private ChatDialog chatDialog;
    @BindView(R.id.anchor_point)
    View anchorPoint;

    /**
     * Built on the first actionType 4 ActionClickEvent and added to mRooter. After that it is
     * shown and hidden rather than rebuilt, and leaveRoom releases it.
     */
    private MatchRoomWebView eggView;

    /**
     * Both the chat list's touch listener and onTouchEvent write these, to measure a horizontal
     * swipe from press to release in pixels.
     */
    private float touchDownX;
    private float touchUpX;

    @BindView(R.id.layout_bottom)
    FrameLayout bottomLayout;
    @BindView(R.id.clear_charm)
    ImageView clearCharm;
    @BindView(R.id.diret_charm)
    public TextView diretCharm;
    @BindView(R.id.diret_charm_layout)
    LinearLayout diretCharmView;
    @BindView(R.id.ll_enter_parent)
    FrameLayout enterLayout;
    @BindView(R.id.fl_share)
    ImageView flShare;
    @BindView(R.id.ll_svga_gift_parent)
    FrameLayout frameLayout;
    @BindView(R.id.global_gift_layout)
    FrameLayout gloabalGiftLayout;
    @BindView(R.id.global_gift_notice)
    FrameLayout globalNotice;
    @BindView(R.id.svg_head_ware)
    SVGAImageView headWear;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    /**
     * Set by refreshMicList to 2 after a pass where the user holds a seat and 3 otherwise. It
     * starts at 0, so the first off-seat pass still runs the stop-publishing branch once.
     */
    public int micState;
    /**
     * Created in initChatList, before applyRoomData and the history replay write into it. Every
     * chat line is added through it.
     */
    public ChatRoomAdapter chatAdapter;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.lottieFullScreen)
    LottieAnimationView lottieFullScreen;
    /**
     * Gets the same seat list object as micAdapter in applyRoomData.
     */
    public RoomMagicMicAdapter magicMicAdapter;
    @BindView(R.id.iv_chat)
    public ImageView mChatImg;
    @BindView(R.id.iv_random)
    ImageView mIvAdd;
    @BindView(R.id.iv_pic)
    public CircleImageView mIvPic;
    @BindView(R.id.iv_pic_gif)
    public ImageView mIvPicGif;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.iv_speak)
    public ImageView mIvSpeak;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.iv_volume)
    public LottieAnimationView mIvVolume;
    @BindView(R.id.iv_wifi_state)
    public ImageView mIvWifiState;
    @BindView(R.id.chat_room_list_lock_img)
    public ImageView mLockImg;
    @BindView(R.id.iv_lottie)
    public LottieAnimationView mLottieAnimationView;
    @BindView(R.id.iv_lottieMagic)
    public LottieAnimationView mLottieCraps;
    @BindView(R.id.recyclerMagics)
    RecyclerView mRecycleMagics;
    @BindView(R.id.recyclerChat)
    public RecyclerView mRecyclerChat;
    @BindView(R.id.recycler_place)
    public RecyclerView mRecyclerPlace;
    @BindView(R.id.rl_music)
    RelativeLayout mRlMusic;
    @BindView(R.id.rl_rooter)
    RelativeLayout mRooter;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_room_id)
    TextView mTvRoomId;
    @BindView(R.id.tv_room_name)
    public TextView mTvRoomName;
    @BindView(R.id.tv_wifi)
    public TextView mTvWifi;
    @BindView(R.id.private_chat_point_view)
    View mUnReadMsgView;
    @BindView(R.id.ma_num1)
    public ImageView maIv1;
    @BindView(R.id.ma_num2)
    public ImageView maIv2;
    @BindView(R.id.ma_num3)
    public ImageView maIv3;
    @BindView(R.id.mac_num)
    public ImageView macIv;
    @BindView(R.id.mc_layout)
    public LinearLayout mcLayout;
    @BindView(R.id.ll_svga_mount_parent)
    FrameLayout mountLayout;
    /**
     * Holds one RoomUserBean per seat from chatRoomData.micList. Index 0 is the host seat and the
     * last index is the seat also kept in rankUserBean.
     */
    public RoomMicAdapter micAdapter;
    public RoomOnLineAdapter onLineAdapter;
    @BindView(R.id.tv_on_line_num)
    TextView onLineNum;
    @BindView(R.id.on_line_recycler)
    RecyclerView onLineRecycle;
    @BindView(R.id.is_open_mic)
    ImageView openMic;
    /**
     * Read by getMicHelper and updated field by field in onModifyRoomInfoEvent, but only when it
     * is already non-null.
     */
    public RoomData roomData;
    /**
     * Returned by enterAudioRoom in initRoomSession. Microphone, speaker, loopback and publishing
     * calls all go through it, so it must be set before applyRoomData runs.
     */
    public ZegoAudioRoom zegoAudioRoom;
    /**
     * Deserialized from the ROOM_DATA extra in loadRoomData. Most methods dereference it without a
     * null check, so they rely on loadRoomData having accepted it.
     */
    public ChatRoomData chatRoomData;
    @BindView(R.id.layout_rank)
    LinearLayout rankLayout;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.rl_room_info)
    RelativeLayout rlRoomInfo;
    @BindView(R.id.tv_anchor_tag)
    TextView rooTag;
    @BindView(R.id.room_anchor_pic)
    CircleImageView roomAnchorImg;
    @BindView(R.id.tv_room_attention)
    TextView roomAttention;
    @BindView(R.id.room_bg)
    ImageView roomBg;
    @BindView(R.id.tv_room_hot)
    public TextView roomHot;
    @BindView(R.id.ll_gift_parent)
    LinearLayout smallGiftParent;
    @BindView(R.id.svg_emoj)
    public SVGAImageView svgaImageView;
    /**
     * String form of chatRoomData.getId(). It is also stored as the application's room mode, which
     * several RoomApi calls read back instead.
     */
    public String roomId;
    @BindView(R.id.head_top_one)
    CircleImageView topOne;
    @BindView(R.id.head_top_three)
    CircleImageView topThree;
    @BindView(R.id.head_top_two)
    CircleImageView topTwo;
    @BindView(R.id.tv_topic)
    TextView topicTv;
    @BindView(R.id.tv_mic_num)
    TextView tvMicRed;
    @BindView(R.id.tv_new_msg)
    public TextView tvNewMsg;
    @BindView(R.id.tv_time_clock)
    TextView tvTimeClock;
    /**
     * String form of chatRoomData.getYunxinNo(). It is the target of every outgoing chat-room
     * message and of exitChatRoom.
     */
    public String chatRoomId;
    @BindView(R.id.iv_up_mic)
    ImageView upMic;
    /**
     * Counts lines that arrived while the user was scrolled away from the bottom. The scroll
     * listener resets it to 0 once the last item is visible.
     */
    public int newMsgCount;
    // host seat (seat 0)
    public RoomUserBean micUserBean;
    // last seat
    public RoomUserBean rankUserBean;
    /**
     * Settled once from inChatRoomPower in applyRoomData. Until then it is 0, the audience role.
     */
    public int userRole = 0;
    /**
     * When the user holds a seat and this is true, the end of refreshMicList enables the
     * microphone and shows the on icon. Off a seat it is reset to false.
     */
    public boolean micMuted = false;
    public HashMap<String, ZegoAudioStream> streamMap = new HashMap<>();
    public boolean anchorSpeaking = false;
    /**
     * 2 when the current user is in the treasure box's join list or scrambleSeat2 got code "200",
     * otherwise 1. It is passed into each new TreasureBoxDialog.
     */
    public int treasureState = 1;
    public boolean clockRunning = false;
    /**
     * Holds "OnResume" or "onPause" (note the different case). showPassword compares only with
     * "onPause", so any other value counts as resumed.
     */
    public String pageState = "OnResume";
    /**
     * One default label per seat index 0 to 7. applyRoomData calls micNames.get(i) for each seat,
     * so micList is expected to have at most eight entries.
     */
    public List<String> micNames = Arrays.asList(new String[]{"主持位", "2号麦", "3号麦", "4号麦", "5号麦", "6号麦", "7号麦", "老板位"});
    /**
     * Minimum rightward finger travel in pixels, measured from getX on press and release, that
     * opens the online-user dialog.
     */
    private final int DEFAULT_SWIPE_DISTANCE = 400;
    /**
     * Set by a tap on any seat but seat 0 and by MicChangeEvent. The next refreshMicList that
     * finds the user seated clears it and leaves the microphone off.
     */
    public boolean micSpeakRequested = false;

    /**
     * Message what 1 opens the topic popup; initRoomSession sends it 1 s after entry. What 2 opens
     * the bottom dialog. The same handler also runs the delayed history replay and the
     * entry-banner runnable, and onDestroy removes everything queued on it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showTopicPopup();
                    break;
                case 2:
                    showBottomDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Toggled by the speaker button and mirrored into MyApplication.speakerOff. onResume reads
     * that copy back for the icon.
     */
    boolean speakerOff = false;

    /**
     * Called by ChatDialog after it sends a message. It appends the same text to the local list as
     * a line typed by the current role, then scrolls to it.
     */
    private ChatDialogListener chatMessageListener = new ChatDialogListener() {
        @Override
        public void onMessageSent(ChatRoomMessage message) {
            ChatRoomBean chatRoomBean = new ChatRoomBean();

            // Maps role to line type: audience 2, on-mic 10, admin 3, owner 5. Any other role
            // leaves the bean's default type.
            switch (userRole) {
                case ROLE_AUDIENCE:
                    chatRoomBean.type = 2;
                    break;
                case ROLE_ON_MIC:
                    chatRoomBean.type = 10;
                    break;
                case ROLE_ADMIN:
                    chatRoomBean.type = 3;
                    break;
                case ROLE_OWNER:
                    chatRoomBean.type = 5;
                    break;
                default:
                    break;
            }

            chatRoomBean.nickname = MyApplication.getUserInfo().nickname;
            chatRoomBean.unid = MyApplication.getUserUnid();
            chatRoomBean.content = message.getContent();
            chatRoomBean.userLevel = MyApplication.getUserInfo().level;
            chatAdapter.addMessage(chatRoomBean);
            mRecyclerChat.smoothScrollToPosition(chatAdapter.getData().size() - 1);
        }
    };

    /**
     * unreadCount drives the private-message dot through refreshUnreadMark. systemUnreadCount is
     * the unread count of the "10000" account, subtracted from the total in checkRecentContact.
     */
    int unreadCount = 0;
    int systemUnreadCount = 0;

    /**
     * Registered in initRoomSession and unregistered in onDestroy. For each changed contact not
     * from "10000", unreadCount is overwritten with that contact's own count, so the last such
     * contact in the list wins. Each contact then goes to checkRecentContact with -1, which does
     * not recompute the total.
     */
    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recents) {
            if (recents != null && recents.size() > 0) {
                for (int i = 0; i < recents.size(); i++) {
                    if (!"10000".equals(recents.get(i).getFromAccount())) {
                        unreadCount = recents.get(i).getUnreadCount();
                    }
                    checkRecentContact(recents.get(i), -1);
                }
            }
        }
    };

    /**
     * Values consumed outside this listing: none of these six fields is read here apart from
     * treasureDialogShown.
     */
    private boolean isLeavingRoom = false;
    private boolean firstEnter = true;
    protected final int STATE_NONE = 0;
    protected final int STATE_SET = 1;
    int treasureDuration = 20;
    public boolean treasureDialogShown = false;
    /**
     * Box id from the last treasureBoxStart message. scrambleSeat2 sends it as boxId.
     */
    String treasureBoxId = "";
    String treasureMessageType = "";

    /**
     * Walks the pulled history from the last list element to the first. Each room_normal_msg entry
     * is scheduled on the handler, the k-th match at k seconds: three matches post at 0, 1000 and
     * 2000 ms. Entries with any other action, or no extension, are skipped and take no time slot.
     */
    private RequestCallback<List<ChatRoomMessage>> chatHistoryCallback = new RequestCallbackWrapper<List<ChatRoomMessage>>() {
        @Override
        public void onResult(int code, List<ChatRoomMessage> messages, Throwable exception) {
            if (messages != null && messages.size() > 0) {
                int delayIndex = 0;
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Map<String, Object> extension = messages.get(i).getRemoteExtension();
                    if (extension != null && (extension.get("action") instanceof String ? (String) extension.get("action") : "")
                            .equals("room_normal_msg")) {
                        // replay history one message per second
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChatRoomBean bean = new ChatRoomBean();
                                // userType, level and sex are cast from Integer, so history
                                // entries must carry them as numbers, as buildMessageExtension
                                // writes userType and level.
                                int userType = (Integer) extension.get("userType");
                                bean.userLevel = String.valueOf(((Integer) extension.get("level")).intValue());
                                bean.nickname = extension.get("nickname") instanceof String ? (String) extension.get("nickname") : "";
                                bean.content = extension.get("content") instanceof String ? (String) extension.get("content") : "";
                                bean.headUrl = extension.get("headimage") instanceof String ? (String) extension.get("headimage") : "";
                                bean.strutNumber = extension.get("strutNumber") instanceof String ? (String) extension.get("strutNumber") : "";
                                bean.unid = extension.get("userId") instanceof String ? (String) extension.get("userId") : "";
                                bean.sex = (Integer) extension.get("sex");
                                bean.roleType = userType;
                                // Every replayed line is shown as type 2, whatever role its sender
                                // had. The sender's role is kept only in roleType.
                                bean.type = 2;
                                chatAdapter.addMessage(bean);
                                scrollToBottom();
                            }
                        }, delayIndex * 1000);
                        delayIndex++;
                    }
                }
            }
        }
    };

    /**
     * Builds a type 12 line carrying the room's welcome text.
     */
    private ChatRoomBean buildWelcomeMessage() {
        ChatRoomBean bean = new ChatRoomBean();
        bean.type = 12;
        bean.welcomeWord = chatRoomData.getWelcome();
        return bean;
    }

    private void initMagicAdapter() {

        // Four columns, the same grid as the seat list, so magic effects line up over the seats.
        mRecycleMagics.setLayoutManager(new GridLayoutManager(mContext, 4));
        magicMicAdapter = new RoomMagicMicAdapter(null);
        mRecycleMagics.setAdapter(magicMicAdapter);
    }

    private void initMicAdapter() {

        // Four seats per row: eight seats fill two rows. Taps go to onMicItemClick, which splits
        // seat 0 from the rest.
        mRecyclerPlace.setLayoutManager(new GridLayoutManager(mContext, 4));
        micAdapter = new RoomMicAdapter(null);
        mRecyclerPlace.setAdapter(micAdapter);
        micAdapter.setOnItemClickListener((adapter, view, position) -> onMicItemClick(adapter, view, position));
    }

    /**
     * Handles a tap on seat 0, held in micUserBean. An empty seat gives an admin a lock and mute
     * menu, gives the on-mic role the same menu with a take-seat item in front, and for anyone
     * else either shows a locked toast or requests seat 0 at once. An occupied seat opens the
     * step-down dialog for its own occupant and the user card for anyone else.
     */
    private void handleSelfSeatClick() {

        if (micUserBean == null || CommonUtils.isNullOrZero(micUserBean.uid)) {
            if (userRole == ROLE_ADMIN) {
                // State 0 gives a one-item menu; any other state gives two items, the second
                // worded by whether state is 5. onSeatActionSimple maps index 0 to release or
                // leave and index 1 to the mute toggle.
                List<String> list = Arrays.asList(micUserBean.state == 0 ? new String[]{"解锁"} : new String[]{"锁麦", micUserBean.state == 5 ? "解除禁麦" : "禁麦"});
                RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
                roomCommonDialog.show(getSupportFragmentManager(), null);
                roomCommonDialog.setListener(position -> onSeatActionSimple(position));
            } else if (userRole == ROLE_ON_MIC) {
                // With state 0 the list is two items, so index 1 reaches onRoomMenuAction case 1,
                // which calls releaseMic because the state is 0. With any other state there are
                // three items, and index 2 toggles the seat mute.
                List<String> list = Arrays.asList(micUserBean.state == 0 ? new String[]{"上麦", "解锁"} : new String[]{"上麦", "锁麦", micUserBean.state == 5 ? "解除禁麦" : "禁麦"});
                RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
                roomCommonDialog.show(getSupportFragmentManager(), null);
                roomCommonDialog.setListener(position -> onRoomMenuAction(position));
            } else {
                if (micUserBean.state == 0) {
                    ToastUtil.showContextToast(this, "麦位已锁");
                } else {
                    // Operator and target are both the current user, seat 0, request type 1.
                    RoomApi.getInstance().assignGuestMic(this, roomId, MyApplication.getUserUnid(), MyApplication.getUserUnid(), 0, 1);
                }
            }
        } else {
            if (CommonUtils.isCurrentUser(micUserBean.uid)) {
                getMicHelper().createDownMicDialog(roomId, MyApplication.getUserUnid(), MyApplication.getUserUnid(), micAdapter).show(getSupportFragmentManager(), null);
            } else {
                // Passes true and seat 0 so the card can offer seat actions for the host seat.
                getRoomMenuDialog().showUserCardAt(micUserBean.uid, userRole, true, 0, micUserBean.state);
            }
        }

    }

    /**
     * Reuses one PrivateChatDialog. A showing dialog is dismissed first, and show runs only if the
     * fragment is not added, visible or being removed, so the same instance is never added twice.
     */
    private void showChatRoomDialog() {
        if (chatRoomDialog == null) chatRoomDialog = new PrivateChatDialog();

        if (chatRoomDialog.getDialog() != null && chatRoomDialog.getDialog().isShowing()) {
            chatRoomDialog.dismiss();
        }
        if (chatRoomDialog != null && chatRoomDialog.getDialog() != null && chatRoomDialog.getDialog().isShowing()) {
            chatRoomDialog.getDialog().dismiss();
        }
        if (!chatRoomDialog.isAdded() && !chatRoomDialog.isVisible() && !chatRoomDialog.isRemoving()) {
            chatRoomDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Rebuilds the action area from chatRoomData. advertList gets a RoomActView and actList a
     * GameActView, both centred horizontally (gravity 1) and stacked at the bottom of actLayout
     * (gravity 80). An empty list adds nothing.
     */
    private void initActLayout() {
        if (actionBeans == null) {
            actionBeans = new ArrayList<>();
        } else {
            actionBeans.clear();
        }
        if (chatRoomData.advertList != null && chatRoomData.advertList.size() > 0) {
            RoomActView myView = new RoomActView(this);
            // getRoomMode returns the roomId that loadRoomData stored.
            myView.setRoomId(MyApplication.getInstance().getRoomMode());
            myView.setHorizontalGravity(1);
            myView.setActions(chatRoomData.advertList);
            actLayout.setVerticalGravity(80);
            actLayout.addView(myView);
        }

        if (chatRoomData.actList != null && chatRoomData.actList.size() > 0) {
            gameActView = new GameActView(this);
            gameActView.setHorizontalGravity(1);
            gameActView.setData(chatRoomData.actList);
            actLayout.setVerticalGravity(80);
            actLayout.addView(gameActView);
        }

    }

    private EggDialogController getPoolDialog() {
        if (poolDialog == null) {
            poolDialog = new EggDialogController(getSupportFragmentManager());
        }

        return poolDialog;
    }

    private DialogManager getRoomMenuDialog() {
        if (roomMenuDialog == null) {
            roomMenuDialog = new DialogManager(getSupportFragmentManager());
        }

        return roomMenuDialog;
    }

    /**
     * micModel 1 is the mode in which a seat tap takes the seat directly and the up-mic button and
     * queue badge are hidden.
     */
    private boolean isFreeMicMode() {
        return chatRoomData.getMicModel() == 1;
    }

    /**
     * Refreshes the application's cached user profile. signstr is computed over the map after
     * userId and uid are put, so it has to be the last key added. A failure is ignored; a non-null
     * result replaces MyApplication's user info.
     */
    private void fetchUserInfo() {

        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);

        map.put("userId", MyApplication.getUserId());
        map.put("uid", MyApplication.getUserId());
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, map));

        new BaseTask<>(mContext, RServices.get(mContext).getUserInfoMine(map)).handleErrorResponse(new BaseTask.ResponseErrorListener() {

            private void onUserInfoLoaded(UserInfo info) {
                if (info != null) {
                    MyApplication.setUserInfo(info);
                }
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(Object o) {
                onUserInfoLoaded((UserInfo) o);
            }
        });
    }

    /**
     * Deletes the plain files directly inside the "elvovel" folder on external storage; subfolders
     * and their contents stay. Any exception, including a null listing, is swallowed, so entering
     * the room never fails here.
     */
    private void clearDownloadCache() {
        try {
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "elvovel");
            if (file.exists()) {
                File[] childFiles = file.listFiles();
                if (childFiles.length > 0) {
                    for (int i = 0; i < childFiles.length; i++) {
                        if (childFiles[i].isFile()) {
                            File f = new File(childFiles[i].getPath());
                            f.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Asks the server for a treasure-box seat for treasureBoxId, with a loading indicator shown
     * until the reply or the failure. On a reply, treasureState becomes 2 when the code is "200"
     * and 1 otherwise, and the server's message is shown as a toast.
     */
    private void scrambleSeat2() {
        Map<String, String> paramMap = HttpParams.getRequestNetHashMap(mContext);
        paramMap.put("roomId", roomId);
        paramMap.put("userId", "" + MyApplication.getUserId());
        paramMap.put("boxId", "" + treasureBoxId);
        paramMap.put("bizid ", MyApplication.getUserId() + RequestParamBuilder.getInstance().getBizSuffix());
        paramMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, paramMap));
        Call call = RServices.get(mContext).scrambleSeat(paramMap);
        showLoading();
        new HttpTask<>(mContext, call)
                .handleNoBaseResponse(new HttpTask.ResponseListener() {

                    private void onScrambleResult(BaseEntity entity) {
                        dismissLoading();
                        if (entity != null) {
                            treasureState = entity.getCode().equals("200") ? 2 : 1;
                            ToastUtil.showContextToast(mContext, "" + entity.getMessage());
                        }
                    }

                    @Override
                    public void onFail() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onScrambleResult((BaseEntity) o);
                    }
                });

    }

    /**
     * Reached through handler message what 2.
     */
    private void showBottomDialog() {
        new BottomDialog(mContext, R.style.BottomCenterDialogStyle, this).show();
    }

    /**
     * Asks for up to 30 chat-room messages older than now. chatHistoryCallback replays them into
     * the list.
     */
    private void pullMessageHistory() {
        long limitTimeEnd = System.currentTimeMillis();
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistoryEx(chatRoomData.getYunxinNo(), limitTimeEnd, 30,
                        QueryDirectionEnum.QUERY_OLD)
                .setCallback(chatHistoryCallback);
    }

    /**
     * Reads the platform's status_bar_height dimension, in pixels, by resource name.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Payload of a public chat line. chatHistoryCallback reads back nickname, userType, level,
     * content, headimage, strutNumber, userId and sex. level is parsed to int here, so the cached
     * level string must be numeric.
     */
    private Map<String, Object> buildMessageExtension(String action, ChatRoomBean chatRoomBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", MyApplication.getUserInfo().nickname);
        map.put("userType", userRole);
        map.put("userId", MyApplication.getUserInfo().uid);
        map.put("headimage", MyApplication.getUserInfo().headImage);
        map.put("level", Integer.parseInt(MyApplication.getUserInfo().level));
        map.put("content", chatRoomBean.content);
        map.put("sex", MyApplication.getUserInfo().sex);
        // strutNumber is included only when it is non-empty and not the literal text "null".
        if (MyApplication.getUserInfo().strutNumber != null && !MyApplication.getUserInfo().strutNumber.equals("") && !MyApplication.getUserInfo().strutNumber.equals("null")) {
            map.put("strutNumber", "" + MyApplication.getUserInfo().strutNumber);
        }
        map.put("action", action);

        return map;
    }

    /**
     * Payload for seat invitations and closings. guestId is left out when guestUid is null or
     * empty, as sendCloseMicMessage passes "".
     */
    private Map<String, Object> buildInviteExtension(String action, String targetUid, String guestUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", MyApplication.getUserInfo().nickname);
        if (guestUid != null && !guestUid.equals("")) {
            map.put("guestId", guestUid);
        }
        map.put("userId", targetUid);
        map.put("action", action);

        return map;
    }

    /**
     * Handles a tap on seat position 1 to 7; position 7 reads rankUserBean instead of the adapter
     * entry, which is how the iv_pic button reuses this path. Example: an audience member in
     * normal mode who is not seated taps empty, unlocked seat 3 and gets showCommonList(4, 0), the
     * queue list; in free mode the same tap requests seat 3 directly.
     */
    private void handleSeatClick(int position) {

        RoomUserBean user;
        if (position == 7) {
            user = rankUserBean;
        } else {
            user = (RoomUserBean) micAdapter.getData().get(position);
        }
        if (CommonUtils.isNullOrZero(user.uid)) {
            // An admin gets only lock and mute items. onSeatActionSelected receives the seat
            // captured here, so the action applies to that seat even if the list changes later.
            if (userRole == ROLE_ADMIN) {
                List<String> list = Arrays.asList(user.state == 0 ? new String[]{"解锁"} : new String[]{"锁麦", user.state == 5 ? "解除禁麦" : "禁麦"});
                RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
                roomCommonDialog.show(getSupportFragmentManager(), null);
                RoomUserBean finalUser = user;
                roomCommonDialog.setListener(item -> onSeatActionSelected(finalUser, position, item));
            } else if (userRole != ROLE_ON_MIC && !MyApplication.getInstance().isRoomHost) {
                if (user.state == 0) {
                    ToastUtil.showContextToast(mContext, "麦位已锁！");
                } else {
                    // In normal mode a user who already holds a seat moves directly to the tapped
                    // seat; anyone else is sent to the queue list.
                    if (!isFreeMicMode()) {
                        if (MyApplication.getInstance().onMic) {
                            RoomApi.getInstance().assignGuestMic(this, roomId, MyApplication.getUserUnid(), MyApplication.getUserUnid(), position, 1);
                        } else {
                            getRoomMenuDialog().showCommonList(4, userRole);
                        }
                    } else {
                        RoomApi.getInstance().assignGuestMic(this, roomId, MyApplication.getUserUnid(), MyApplication.getUserUnid(), position, 1);
                    }
                }
            } else {
                // The on-mic role and the room host get the take-seat item first; onSeatMenuAction
                // shifts the remaining indices by one.
                List<String> list = Arrays.asList(user.state == 0 ? new String[]{"上麦", "解锁"} : new String[]{"上麦", "锁麦", user.state == 5 ? "解除禁麦" : "禁麦"});
                RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
                roomCommonDialog.show(getSupportFragmentManager(), null);
                RoomUserBean finalUser = user;
                roomCommonDialog.setListener(item -> onSeatMenuAction(position, finalUser, item));
            }
        } else {
            if (userRole != ROLE_ADMIN && userRole != ROLE_ON_MIC) {
                if (user.uid.equals(MyApplication.getUserUnid())) {
                    // This branch passes chatRoomData.getId() as the room id; the others pass
                    // roomId, which is the string form of the same id.
                    getMicHelper().createDownMicDialog(chatRoomData.getId(), user.uid, MyApplication.getUserUnid(), micAdapter).show(getSupportFragmentManager(), null);
                } else {
                    getRoomMenuDialog().showUserCard(user.uid, userRole, false);
                }
            } else {
                // The on-mic role's own seat opens the step-down dialog. Any other occupied seat
                // opens the card with its position and state for the admin and on-mic menus.
                if (userRole == ROLE_ON_MIC && user.uid.equals(MyApplication.getUserUnid())) {
                    getMicHelper().createDownMicDialog(roomId, user.uid, MyApplication.getUserUnid(), micAdapter).show(getSupportFragmentManager(), null);
                    return;
                }
                getRoomMenuDialog().showUserCardAt(user.uid, userRole, false, position, user.state);
            }
        }
    }

    /**
     * Turns a duration menu index into a duration code. The type 1 list from showSeatMenu starts
     * one step shorter than the four-item list, so the codes shift: item 2 gives "day_1" for type
     * 1 but "day_7" for types 2 to 4, and item 5 gives "minute_1" for type 1. An index outside 0
     * to 5 leaves the code empty.
     */
    private void onMicActionSelected(int type, RoomUserBean user, int item) {
        String day = "";
        switch (item) {
            case 0:
                day = "forever";
                if (type == 1) {
                    day = "day_30";
                }
                break;
            case 1:
                day = "day_30";
                if (type == 1) {
                    day = "day_7";
                }
                break;
            case 2:
                day = "day_7";
                if (type == 1) {
                    day = "day_1";
                }
                break;
            case 3:
                day = "day_1";
                if (type == 1) {
                    day = "hour_1";
                }
                break;
            case 4:
                day = "hour_1";
                if (type == 1) {
                    day = "minute_5";
                }
                break;
            case 5:
                day = "minute_5";
                if (type == 1) {
                    day = "minute_1";
                }
                break;
            default:
                break;
        }
        // Type 2 sets a time limit, type 1 mutes in this room (flag 1), type 3 mutes with room "0"
        // and flag 0, and type 4 closes. Any other type makes no call.
        if (type == 2) {
            RoomApi.getInstance().setGuestTimeLimit(this, MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), user.uid, day);
        } else if (type == 1) {
            RoomApi.getInstance().muteGuest(this, MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), user.uid, day, 1);
        } else if (type == 3) {
            RoomApi.getInstance().muteGuest(this, "0", MyApplication.getUserId(), user.uid, day, 0);
        } else if (type == 4) {
            RoomApi.getInstance().closeRoom(this, MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), day);
        }
    }

    /**
     * Handles the admin menu built in mangerEvent: 0 toggles admin, 1 opens the type 1 duration
     * menu, 2 puts the target on the room's blacklist, 3 kicks, 4 moves the target on or off a seat, and 5 toggles
     * the seat mute.
     */
    private void onMangerActionSelected(int roleType, MangerEvent event, int item) {
        switch (item) {
            case 0:
                // roleType 3 is what mangerEvent derives from the target's inChatRoomPower 1; it
                // selects removal, and any other value adds the admin.
                if (roleType == 3) {
                    RoomApi.getInstance()
                            .removeRoomAdmin(this, MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), event.getData().uid);
                } else {
                    RoomApi.getInstance()
                            .addRoomAdmin(this, MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), event.getData().uid);
                }
                break;
            case 1:
                showSeatMenu(event.getData(), 1);
                break;
            case 2:
                RoomApi.getInstance().setGuestMute(this, roomId, MyApplication.getUserId(), event.getData().uid);
                break;
            case 3:
                getMicHelper().createKickDialog(roomId, event.getData().uid).show(getSupportFragmentManager(), null);
                break;
            case 4:
                // seatmic tells whether the target holds a seat: a seated target goes through
                // stopMicMusic with micAdapter, an unseated one receives an invite message.
                if (event.getData().seatmic) {
                    RoomApi.getInstance().stopMicMusic(this, roomId, MyApplication.getUserId(), event.getData().uid, micAdapter);
                } else {
                    sendInviteMicMessage(MyApplication.getUserId(), event.getData().uid);
                }
                break;
            case 5:
                // Case 5 exists only in the menu built for position >= 0, so event.getPosition()
                // is a valid micList index here.
                if (chatRoomData.micList.get(event.getPosition()).state == 5) {
                    RoomApi.getInstance().clearMicPosition(this, roomId, MyApplication.getUserId(), event.getPosition());
                } else {
                    RoomApi.getInstance().setMicSeat(this, roomId, MyApplication.getUserId(), event.getPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * While clockState is 1, a tap asks the server to change state. Otherwise the button's own
     * text serves as a local toggle between showing and hiding the seat timers, with no server
     * call.
     */
    private void onClockClick(View view) {

        if (MyApplication.getInstance().clockState == 1) {
            RoomApi.getInstance().setRoomPrivateState(this, MyApplication.getInstance().getRoomMode(), "");
        } else {
            if (tvTimeClock.getText().equals("取消计时") && MyApplication.getInstance().clockState == 0) {
                micAdapter.hideTimer = false;
                micAdapter.notifyDataSetChanged();
                tvTimeClock.setText("开始计时");
            } else {
                micAdapter.hideTimer = true;
                micAdapter.notifyDataSetChanged();
                tvTimeClock.setText("取消计时");
            }
        }

    }

    /**
     * Seat 0 has its own handler. Other seats set micSpeakRequested first, so if the tap ends with
     * the user seated, the next refreshMicList leaves the microphone off.
     */
    private void onMicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            handleSelfSeatClick();
            return;
        }
        micSpeakRequested = true;
        handleSeatClick(position);
    }

    /**
     * Fetches up to 10 messages for the contact and attaches the first result's remote extension
     * to the contact. When chatNotification is 0, contacts whose extension type is
     * userEnjoyNotification change nothing. When allUnRedCount is not negative, unreadCount
     * becomes total minus systemUnreadCount: 12 total with 2 from the "10000" account gives 10.
     * The -1 passed by the observer leaves unreadCount as the observer set it.
     */
    private void checkRecentContact(RecentContact recent, int allUnRedCount) {
        IMMessage message = MessageBuilder.createEmptyMessage(recent.getContactId(), SessionTypeEnum.P2P, 0L);
        NIMClient.getService(MsgService.class).queryMessageListEx(message, QueryDirectionEnum.QUERY_OLD, 10, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (result != null && result.size() > 0) {
                    recent.setExtension(result.get(0).getRemoteExtension());
                    // skip notifications the user does not want to see
                    if (MyApplication.getUserInfo().chatNotification == 0) {
                        Map<String, Object> extension = recent.getExtension();
                        if (extension != null && extension.containsKey("type")
                                && "userEnjoyNotification".equals(extension.get("type").toString())) {
                            return;
                        }
                    }
                    refreshUnreadMark();
                    if (allUnRedCount >= 0) {
                        unreadCount = allUnRedCount - systemUnreadCount;
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                LogUtil2.d("message fail " + code);
                super.onFailed(code);
            }
        });
    }

    /**
     * A malformed address is logged and parse is called with a null URL. A parse error leaves the
     * view untouched; success makes it visible and starts the loop.
     */
    private void loadSvgaFromUrl(final SVGAImageView image, final String from) {
        SVGAParser parser = new SVGAParser(this);
        URL url;
        try {
            url = new URL(from);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        parser.parse(url, new SVGAParser.ParseCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (image != null) {
                    image.setVisibility(View.VISIBLE);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    image.setImageDrawable(drawable);
                    image.startAnimation();
                }
            }
        });
    }

    /**
     * Converts a received gift into a type "0" hand-show request with one receiver per toUser uid.
     * showGiftAnim skips only type "1", so this request is animated.
     */
    private void sendGiftToRoom(GiftEventBean gift) {
        GiftSendRequest request = new GiftSendRequest();
        request.type = "0";
        request.setGiftNum(gift.giftNum);
        request.giftIcon = gift.giftIcon;
        request.setGiftId(gift.giftId);
        List<GiftSendRequest.GiftReceiver> toUsers = new ArrayList<>();
        for (int i = 0; i < gift.toUsers.size(); i++) {
            GiftSendRequest.GiftReceiver receiver = new GiftSendRequest.GiftReceiver();
            receiver.setUid(gift.toUsers.get(i).uid);
            toUsers.add(receiver);
        }
        request.setToUsers(toUsers);
        getRoomGiftManger().showHandShow(request);
    }

    /**
     * Admin actions on an empty seat: index 0 releases a locked seat (state 0) or vacates it
     * otherwise, and index 1 clears a state 5 mute or sets one.
     */
    private void onSeatActionSelected(RoomUserBean user, int position, int item) {

        switch (item) {
            case 0:
                if (user.state == 0) {
                    RoomApi.getInstance().releaseMic(this, roomId, MyApplication.getUserId(), position);
                } else {
                    RoomApi.getInstance().leaveMic(this, roomId, MyApplication.getUserId(), position);
                }
                break;
            case 1:
                if (user.state == 5) {
                    RoomApi.getInstance().clearMicPosition(this, roomId, MyApplication.getUserId(), position);
                } else {
                    RoomApi.getInstance().setMicSeat(this, roomId, MyApplication.getUserId(), position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Menu from mangeMangerEvent. Index 0 takes the user off the seat through stopMicMusic; index
     * 1 toggles the seat mute using the state captured when the menu opened, not the current one.
     */
    private void onManageMangerAction(MangeMangerEvent event, int state, int action) {

        switch (action) {
            case 0:
                RoomApi.getInstance().stopMicMusic(this, roomId, MyApplication.getUserId(), event.getData().uid, micAdapter);
                break;
            case 1:
                if (state == 5) {
                    RoomApi.getInstance().clearMicPosition(this, roomId, MyApplication.getUserId(), event.getPosition());
                } else {
                    RoomApi.getInstance().setMicSeat(this, roomId, MyApplication.getUserId(), event.getPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Menu for the room host from mangerEvent. It has no admin toggle, so each action sits one
     * index lower than in onMangerActionSelected: 0 duration menu, 1 setGuestMute, 2 kick dialog,
     * 3 seat on or off, 4 seat mute.
     */
    private void onMangerAction(MangerEvent event, int item) {

        switch (item) {
            case 0:
                showSeatMenu(event.getData(), 1);
                break;
            case 1:
                RoomApi.getInstance().setGuestMute(this, roomId, MyApplication.getUserId(), event.getData().uid);
                break;
            case 2:
                getMicHelper().createKickDialog(roomId, event.getData().uid).show(getSupportFragmentManager(), null);
                break;
            case 3:
                if (event.getData().seatmic) {
                    RoomApi.getInstance().stopMicMusic(this, roomId, MyApplication.getUserId(), event.getData().uid, micAdapter);
                } else {
                    sendInviteMicMessage(MyApplication.getUserId(), event.getData().uid);
                }
                break;
            case 4:
                if (chatRoomData.micList.get(event.getPosition()).state == 5) {
                    RoomApi.getInstance().clearMicPosition(this, roomId, MyApplication.getUserId(), event.getPosition());
                } else {
                    RoomApi.getInstance().setMicSeat(this, roomId, MyApplication.getUserId(), event.getPosition());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Owner menu from mangerEvent. Item 0 opens duration type 2. For roleType 1, item 1 opens type
     * 4 and item 2 opens type 3. For other roles, item 1 opens type 3 and item 2 kicks, except
     * roleType 3, whose menu has only two items.
     */
    private void onMangerDialogAction(MangerEvent event, int roleType, int item) {
        switch (item) {
            case 0:
                showSeatMenu(event.getData(), 2);
                break;
            case 1:
                if (roleType == 1) {
                    showSeatMenu(event.getData(), 4);
                } else {
                    showSeatMenu(event.getData(), 3);
                }
                break;
            case 2:
                if (roleType == 1) {
                    showSeatMenu(event.getData(), 3);
                } else if (roleType != 3) {
                    getMicHelper().createKickDialog(roomId, event.getData().uid).show(getSupportFragmentManager(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the horizontal online strip and its count label. Each click indexes into the
     * onLineList passed here, so the list must stay in step with the adapter's data.
     */
    private void setupOnLineList(final ArrayList<RoomUserBean> onLineList, final String amount) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onLineRecycle.setLayoutManager(linearLayoutManager);
        onLineNum.setText(amount + "人\n麦 下");
        onLineNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomMenuDialog().showCommonList(5, userRole);
            }
        });
        onLineAdapter = new RoomOnLineAdapter(onLineList);
        onLineRecycle.setAdapter(onLineAdapter);
        onLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getRoomMenuDialog().showUserCard(onLineList.get(position).uid, userRole, isSelfUid(onLineList.get(position).uid));
            }
        });

    }

    /**
     * Payload of the entry broadcast. headImg, tailImg and vehicleUrl are added only when
     * non-empty, and level stays a string here, unlike buildMessageExtension.
     */
    private Map<String, Object> buildRoomMessageExtension(String action, String message) {

        Map<String, Object> map = new HashMap<>();

        map.put("nickname", MyApplication.getUserInfo().nickname);
        map.put("userId", MyApplication.getUserUnid());
        map.put("level", MyApplication.getUserInfo().level);
        map.put("headimage", MyApplication.getUserInfo().getHeadImage());
        if (MyApplication.getInstance().roomHeadImg != null && !MyApplication.getInstance().roomHeadImg.equals("")) {
            map.put("headImg", MyApplication.getInstance().roomHeadImg);
        }
        if (MyApplication.getInstance().roomTailImg != null && !MyApplication.getInstance().roomTailImg.equals("")) {
            map.put("tailImg", MyApplication.getInstance().roomTailImg);
        }
        map.put("content", message);
        map.put("action", action);
        map.put("joinTip", chatRoomData.joinTip);

        if (chatRoomData.vehicleUrl != null && !chatRoomData.vehicleUrl.equals("")) {
            map.put("vehicleUrl", chatRoomData.vehicleUrl);
        }

        return map;
    }

    /**
     * Seat-0 menu for the on-mic role: 0 requests the seat and marks micRequestPending, 1 releases
     * or vacates, 2 toggles the mute from micUserBean's current state.
     */
    private void onRoomMenuAction(int position) {
        switch (position) {
            case 0:
                micRequestPending = true;
                RoomApi.getInstance().assignGuestMic(this, roomId, MyApplication.getUserUnid(), MyApplication.getUserUnid(), 0, 1);
                break;
            case 1:
                if (micUserBean.state == 0) {
                    RoomApi.getInstance().releaseMic(this, roomId, MyApplication.getUserId(), 0);
                } else {
                    RoomApi.getInstance().leaveMic(this, roomId, MyApplication.getUserId(), 0);
                }
                break;
            case 2:
                if (micUserBean.state == 5) {
                    RoomApi.getInstance().clearMicPosition(this, roomId, MyApplication.getUserId(), 0);
                } else {
                    RoomApi.getInstance().setMicSeat(this, roomId, MyApplication.getUserId(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Take-seat menu for the on-mic role and the host on seats 1 to 7: 0 takes the seat, 1
     * releases a locked seat or vacates it, 2 toggles the mute. Indices match the list built in
     * handleSeatClick.
     */
    private void onSeatMenuAction(int position, RoomUserBean user, int item) {

        switch (item) {
            case 0:
                RoomApi.getInstance().assignGuestMic(this, roomId, MyApplication.getUserUnid(), MyApplication.getUserUnid(), position, 1);
                break;
            case 1:
                if (user.state == 0) {
                    RoomApi.getInstance().releaseMic(this, roomId, MyApplication.getUserId(), position);
                } else {
                    RoomApi.getInstance().leaveMic(this, roomId, MyApplication.getUserId(), position);
                }
                break;
            case 2:
                if (user.state == 5) {
                    RoomApi.getInstance().clearMicPosition(this, roomId, MyApplication.getUserId(), position);
                } else {
                    RoomApi.getInstance().setMicSeat(this, roomId, MyApplication.getUserId(), position);
                }
                break;
            default:
                break;
        }
    }

    private void onReportClick(View v) {
        startActivity(new Intent(mContext, ReportRoomActivity.class).putExtra("ROOM_ID", roomId));
        overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
    }

    /**
     * Opens a user card for a chat line. Lines are ignored when they carry a roomId of another
     * room (gift broadcasts set one), have no unid, or have a type outside 0, 2, 3, 5, 9, 10, 16,
     * 18, 19, 20, 21 and 22.
     */
    private void onChatItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (((ChatRoomBean) chatAdapter.getData().get(position)).roomId != null && !((ChatRoomBean) chatAdapter.getData().get(position)).roomId.equals(MyApplication.getInstance().getRoomMode())) {
            return;
        }

        if (((ChatRoomBean) chatAdapter.getData().get(position)).unid == null || ((ChatRoomBean) chatAdapter.getData().get(position)).unid.equals("")) {
            return;
        }

        if (((ChatRoomBean) chatAdapter.getData().get(position)).type != 9 && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 2 && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 3 && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 10 && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 5
                && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 0
                && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 16
                && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 21
                && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 22
                && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 19
                && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 20
                && ((ChatRoomBean) chatAdapter.getData().get(position)).type != 18) {
            return;
        }

        String unid = ((ChatRoomBean) chatAdapter.getData().get(position)).unid;
        getRoomMenuDialog().showUserCard(unid, userRole, isSelfUid(unid));
    }

    /**
     * Menu for the on-mic role from mangerEvent, with the same index mapping as onMangerAction.
     */
    private void onMangerMenuAction(MangerEvent event, int item) {

        switch (item) {
            case 0:
                showSeatMenu(event.getData(), 1);
                break;
            case 1:
                RoomApi.getInstance().setGuestMute(this, roomId, MyApplication.getUserId(), event.getData().uid);
                break;
            case 2:
                getMicHelper().createKickDialog(roomId, event.getData().uid).show(getSupportFragmentManager(), null);
                break;
            case 3:
                if (event.getData().seatmic) {
                    RoomApi.getInstance().stopMicMusic(this, roomId, MyApplication.getUserId(), event.getData().uid, micAdapter);
                } else {
                    sendInviteMicMessage(MyApplication.getUserId(), event.getData().uid);
                }
                break;
            case 4:
                if (chatRoomData.micList.get(event.getPosition()).state == 5) {
                    RoomApi.getInstance().clearMicPosition(this, roomId, MyApplication.getUserId(), event.getPosition());
                } else {
                    RoomApi.getInstance().setMicSeat(this, roomId, MyApplication.getUserId(), event.getPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Admin menu for an empty seat 0: 0 releases or vacates, 1 toggles the mute, both judged from
     * micUserBean's state.
     */
    private void onSeatActionSimple(int item) {

        switch (item) {
            case 0:
                if (micUserBean.state == 0) {
                    RoomApi.getInstance().releaseMic(this, roomId, MyApplication.getUserId(), 0);
                } else {
                    RoomApi.getInstance().leaveMic(this, roomId, MyApplication.getUserId(), 0);
                }
                break;
            case 1:
                if (micUserBean.state == 5) {
                    RoomApi.getInstance().clearMicPosition(this, roomId, MyApplication.getUserId(), 0);
                } else {
                    RoomApi.getInstance().setMicSeat(this, roomId, MyApplication.getUserId(), 0);
                }
                break;
            default:
                break;
        }
    }

    private void onAttentionClick(View v) {
        RoomApi.getInstance().followUser(this, roomId, MyApplication.getUserId());
    }

    /**
     * Broadcasts an empty text with a room_inviteMic_msg extension. Callers pass their own id
     * first and the target second, so userId carries the inviter and guestId the invited user.
     */
    private void sendInviteMicMessage(String targetUid, String guestUid) {
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "");
        chatRoomMessage.setRemoteExtension(buildInviteExtension("room_inviteMic_msg", targetUid, guestUid));
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false);
    }

    /**
     * Shows or hides every type 0 line, the "came in" lines, then redraws the whole list. Lines
     * added later keep the bean's default isShow until the next call.
     */
    private void setOwnerMsgShow(boolean flag) {

        for (int i = 0; i < chatAdapter.getData().size(); i++) {
            if (((ChatRoomBean) chatAdapter.getData().get(i)).type == 0) {
                ((ChatRoomBean) chatAdapter.getData().get(i)).isShow = flag;
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Tears down in order: audio logout, the session flag (only when finishing), the small-window
     * hide event, observers, chat-room exit, room state reset, a profile reload with guestBiz, the
     * MAGIC_BEAN preference and the match web view. finish is false when the caller wants the
     * screen kept.
     */
    private void leaveRoom(boolean finish) {

        zegoAudioRoom.logoutRoom();

        if (finish) {
            MyApplication.setSessionReady(false);
        }
        EventBus.getDefault().post(new HideSmallWindowEventBus());
        getChatRoomMessageHandler(this).registerObservers(false);

        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);

        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);

        MyApplication.getInstance().resetRoomState();
        map.put("roomno", roomId);
        RoomApi.getInstance().loadUserProfile(this, chatRoomData.guestBiz);

        SharedPrefsManager.getInstance().putString("MAGIC_BEAN", "");
        MyApplication.inTreasureActivity = false;

        if (eggView != null) {
            eggView.release();
        }

        if (finish) {
            finish();
            overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
        }

    }

    /**
     * Returns the first seat index whose uid equals uid, or -1; uid must be non-null.
     */
    private int findMicIndex(String uid) {
        List<RoomUserBean> data = micAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (uid.equals(data.get(i).uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Two steps: the server kick, then on success kickMember2 removes the user from the chat room.
     * A server failure shows its message and skips the second step.
     */
    private void kickUser(String unid) {

        Map<String, String> paramAll = HttpParams.getRequestNetArrayMap(mContext);
        paramAll.put("roomNo", roomId);
        paramAll.put("r_unid", unid);
        new BaseTask<>(mContext, RServices.get(mContext).kickUserOut(paramAll)).handleErrorResponse(new BaseTask.ResponseErrorListener() {

            private void onKickSuccess(MyBaseEntity entity) {
                LogUtil2.i("wangyiyunxin_kick_out_room", "loadKickUserOutRoom success ");
                showSuccessToast("踢出成功");
                kickMember2(unid);
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }

            @Override
            public void onSuccess(Object o) {
                onKickSuccess((MyBaseEntity) o);
            }
        });
    }

    /**
     * The result of the chat-room kick is only logged; the success toast has already been shown by
     * kickUser.
     */
    private void kickMember2(String unid) {
        Map<String, Object> params = new HashMap<>();
        params.put("reason", "kick");
        params.put("kick_unid", unid);
        NIMClient.getService(ChatRoomService.class).kickMember(chatRoomId, unid, params)
                .setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onKickResult((Void) o);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil2.i("wangyiyunxin_kick_callback", "kick fail, code= " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil2.i("wangyiyunxin_kick_callback", "kick exception");
                    }

                    private void onKickResult(Void aVoid) {
                        LogUtil2.i("wangyiyunxin_kick_callback", "kick success ");
                    }
                });
    }

    /**
     * A closed public chat (closeChat 1) blocks ROLE_AUDIENCE and ROLE_OWNER here; admins and the
     * on-mic role may still post. A new dialog is built per call, preset with the mentioned uid or
     * "".
     */
    private void showChatDialog(String atUid) {
        if (chatRoomData.closeChat == 1 && (userRole == RoomActivity.ROLE_AUDIENCE || userRole == RoomActivity.ROLE_OWNER)) {
            showErrorToast("公屏已经被关闭！");
            return;
        }
        // Hides the new-message badge so it does not sit over the input dialog.
        if (tvNewMsg != null) tvNewMsg.setVisibility(View.GONE);

        chatDialog = new ChatDialog();
        chatDialog.setChatInfo(chatRoomId, atUid, userRole);
        chatDialog.setListener(chatMessageListener);
        chatDialog.show(getSupportFragmentManager(), null);
    }

    private boolean isAdmin(String uid) {

        if (chatRoomData.adminList != null && chatRoomData.adminList.size() > 0 && uid != null) {
            return chatRoomData.adminList.contains(uid);
        }

        return false;
    }

    /**
     * Compares uid with the seat-0 occupant's uid; it is false when either is null. applyRoomData
     * uses it to mark the current user as room host, and card calls pass it as their third
     * argument.
     */
    private boolean isSelfUid(String uid) {
        return micUserBean != null && micUserBean.uid != null && uid != null && micUserBean.uid.equals(uid);
    }

    private void sendCloseMicMessage(String targetUid) {
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "");
        chatRoomMessage.setRemoteExtension(buildInviteExtension("room_closeMic_msg", targetUid, ""));
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false);
    }

    /**
     * Loads the results for a treasure-box issue. The dialog opens only when there is data and the
     * user has not chosen skip-today (room_not_join_treasure 0); a failure is silent.
     */
    private void fetchTreasureBox(final String issueId) {

        Map<String, String> paramMap = HttpParams.getRequestNetHashMap(mContext);

        paramMap.put("roomId", "" + roomId);
        paramMap.put("issueId", issueId);
        paramMap.put("userId", "" + MyApplication.getUserId());
        paramMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, paramMap));

        Call call = RServices.get(mContext).getTreasureBoxList(paramMap);
        new HttpTask<>(mContext, call)
                .handleNoBaseResponse(new HttpTask.ResponseListener() {

                    private void onTreasureBoxLoaded(TreasureBoxResultInfo info) {
                        if (info != null && info.getData() != null && info.getData().size() > 0
                                && SharedPrefsManager.getInstance().getInt("room_not_join_treasure") == 0) {
                            showTreasureDialog(info);
                        }
                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        onTreasureBoxLoaded((TreasureBoxResultInfo) o);
                    }
                });
    }

    /**
     * Order matters: the audio room comes first because applyRoomData may enable the microphone,
     * and the adapters are created before the history pull and applyRoomData write into them.
     * Session-ready is set last among the join steps, so handleGiftEvent drops gifts that arrive
     * earlier.
     */
    private void initRoomSession() {
        zegoAudioRoom = getAudioRoomManager(this).enterAudioRoom(chatRoomData.owner.uid, chatRoomData.getId(), chatRoomData.micList);
        initMicAdapter();
        initMagicAdapter();
        initChatList();
        pullMessageHistory();
        applyRoomData();

        getAudioRoomManager(this).enterChatRoom(chatRoomData.getYunxinNo(), chatRoomData.owner.yunxinToken, userRole);

        getChatRoomMessageHandler(this).registerObservers(true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        loadRecentContacts();
        getAudioRoomManager(this).startSoundLevelMonitor(chatRoomData);

        MyApplication.setSessionReady(true);

        initActLayout();

        // show the topic popup for the first five entries
        if (5 > SharedPrefsManager.getInstance().getInt("room_topic_number")) {
            int topicNumber = SharedPrefsManager.getInstance().getInt("room_topic_number") + 1;
            SharedPrefsManager.getInstance().putInt("room_topic_number", topicNumber);
            // What 1 is the topic popup, delayed one second.
            handler.sendEmptyMessageDelayed(1, 1000L);
        }

        // With boxImpower 1 the treasure settings are marked visible, and player info is marked
        // set when it was 0. Otherwise the settings are hidden.
        if (chatRoomData != null && 1 == chatRoomData.boxImpower) {
            SharedPrefsManager.getInstance().putInt("room_join_treasure_setting_show", 1);
            if (SharedPrefsManager.getInstance().getInt("room_join_treasure_player_info") == 0) {
                SharedPrefsManager.getInstance().putInt("room_join_treasure_player_info", 1);
            }
        } else {
            SharedPrefsManager.getInstance().putInt("room_join_treasure_setting_show", 0);
        }

    }

    /**
     * Requires the extra to have an id and an owner; otherwise the activity just finishes.
     * fetchUserInfo is asynchronous, so initRoomSession runs with the cached user info.
     */
    private void loadRoomData() {

        chatRoomData = (ChatRoomData) getIntent().getSerializableExtra("ROOM_DATA");

        if (chatRoomData != null && chatRoomData.getId() != null && chatRoomData.owner != null) {

            roomId = String.valueOf(chatRoomData.getId());

            MyApplication.getInstance().setRoomMode(roomId);
            MyApplication.getInstance().speakerOff = speakerOff;
            MyApplication.getInstance().inMicQueue = false;
            chatRoomId = String.valueOf(chatRoomData.getYunxinNo());

            EventBus.getDefault().post(new EnterRoomEvent());

            // Starts the room session helper with this activity; what it does is defined in
            // RoomSessionUtil.
            RoomSessionUtil.start(this);

            fetchUserInfo();
            initRoomSession();
        } else {
            finish();
        }
    }

    /**
     * Fills the screen from chatRoomData. The seat list, role, clock, announcements and the user's
     * own entry line are set here, then the entry message is broadcast.
     */
    private void applyRoomData() {
        // Requests the first page of up to 50 room users through RoomApi.
        requestMicList();

        if (chatRoomData != null && chatRoomData.micList != null && chatRoomData.micList.size() > 0) {
            micUserBean = chatRoomData.micList.get(0);
            // The current user counts as room host when they hold seat 0.
            if (isSelfUid(MyApplication.getUserId())) {
                MyApplication.getInstance().isRoomHost = true;
            }
        }

        loadBackground(chatRoomData.backgroup);

        if (chatRoomData.micList != null && chatRoomData.micList.size() > 0) {
            List<RoomUserBean> micUserBeansList = new ArrayList<>();
            for (int i = 0; i < chatRoomData.micList.size(); i++) {
                // The last entry, index 7 with eight seats, is also kept in rankUserBean. A clock
                // flag of 1 on it stops the adapter's timer.
                if (i == chatRoomData.micList.size() - 1) {
                    rankUserBean = chatRoomData.micList.get(i);
                    if (rankUserBean.isClock == 1) {
                        micAdapter.stopTimer();
                    }
                }
                RoomUserBean micUserItem = chatRoomData.micList.get(i);
                // Every seat gets its default label from micNames by index before the list goes to
                // both adapters.
                micUserItem.setDefaultMicName(micNames.get(i));
                micUserBeansList.add(micUserItem);
            }
            micAdapter.setNewData(micUserBeansList);
            micAdapter.setMicMode(chatRoomData.getMicModel());

            magicMicAdapter.setNewData(micUserBeansList);
        }
        mTvRoomName.setText(chatRoomData.getRoomName());
        // The public number is shown in place of the room number when present.
        mTvRoomId.setText(chatRoomData.strutNumber != null && !chatRoomData.strutNumber.equals("") ? chatRoomData.strutNumber : chatRoomData.getRoomNo());

        GlideApp.with(mContext).load(chatRoomData.owner.headimage).dontAnimate().error(R.drawable.icon_avatar_default).into(roomAnchorImg);

        // 是否自由麦
        if (isFreeMicMode()) {
            upMic.setVisibility(View.GONE);
            tvMicRed.setVisibility(View.GONE);
        } else {
            upMic.setVisibility(View.VISIBLE);
            if (chatRoomData.micWaitConunt > 0) {
                tvMicRed.setVisibility(View.VISIBLE);
                tvMicRed.setText(String.valueOf(chatRoomData.micWaitConunt));
            } else {
                tvMicRed.setVisibility(View.GONE);
            }
        }

        // 是否加密房间
        if (chatRoomData.isLock == 0) {
            mLockImg.setVisibility(View.GONE);
        } else {
            mLockImg.setVisibility(View.VISIBLE);
        }

        NimUIKit.setIsInRoom(true);
        // Any inChatRoomPower other than 3, 9 or 1 becomes audience. The admin role starts with
        // the microphone enabled and the speak button shown.
        if (chatRoomData.inChatRoomPower == ROLE_ADMIN) {
            userRole = ROLE_ADMIN;
            anchorSpeaking = true;
            mIvSpeak.setVisibility(View.VISIBLE);
            micMuted = true;
            zegoAudioRoom.enableMic(true);
            anchorPoint.setBackgroundResource(R.drawable.shape_room_point);
        } else if (chatRoomData.inChatRoomPower == ROLE_OWNER) {
            userRole = ROLE_OWNER;
            hideMicControls();
        } else if (chatRoomData.inChatRoomPower == ROLE_ON_MIC) {
            userRole = ROLE_ON_MIC;
        } else {
            userRole = ROLE_AUDIENCE;
            // Despite its name, setupOwnerTools is the audience setup: it hides the music and add
            // buttons and turns the settings button into report.
            setupOwnerTools();
        }

        // Runs after the role is set because refreshClockView reads isRoomHost.
        syncClockState();

        // 系统公告
        if (chatRoomData.sysAnnouncement != null) {
            String annoucement = chatRoomData.sysAnnouncement;
            ChatRoomBean systemChatRoomBean = new ChatRoomBean();
            systemChatRoomBean.content = annoucement;
            systemChatRoomBean.type = 1;
            // The system notice goes to index 0, the top of the list.
            chatAdapter.addData(0, systemChatRoomBean);
        }

        // 房间公告
        if (chatRoomData.getAnnouncement() != null) {
            String annoucement = chatRoomData.getAnnouncement();
            if (annoucement != null) {
                ChatRoomBean systemChatRoomBean = new ChatRoomBean();
                systemChatRoomBean.content = annoucement;
                systemChatRoomBean.type = 1;
                chatAdapter.addMessage(systemChatRoomBean);
            }
        }

        MyApplication.getInstance().roomHeadImg = chatRoomData.headImg;
        MyApplication.getInstance().roomTailImg = chatRoomData.tailImg;
        // The user's own "came in" line is type 0, the type that setOwnerMsgShow toggles.
        ChatRoomBean systemChatRoomBean = new ChatRoomBean();
        systemChatRoomBean.type = 0;
        systemChatRoomBean.nickname = MyApplication.getUserInfo().nickname;
        systemChatRoomBean.unid = MyApplication.getUserId();
        systemChatRoomBean.content = MyApplication.getUserInfo().nickname + " 来了!";
        chatAdapter.addMessage(systemChatRoomBean);

        mRecyclerChat.smoothScrollToPosition(chatAdapter.getData().size() - 1);
        chatAdapter.notifyDataSetChanged();
        sendEnterMessage();

        // A vehicle plays as a mount animation. Without one, the entry banner is shown once after
        // 500 ms, and only when the room supplied a tail image.
        if (chatRoomData.vehicleUrl != null && !chatRoomData.vehicleUrl.equals("")) {
            sendVehicleGift();
        } else {
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (MyApplication.getInstance().roomTailImg != null && !MyApplication.getInstance().roomTailImg.equals("")) {
                        MyApplication.getUserInfo().headImg = MyApplication.getInstance().roomHeadImg;
                        MyApplication.getUserInfo().tailImg = MyApplication.getInstance().roomTailImg;
                        getEnterManager().addNotice(MyApplication.getUserInfo());
                        handler.removeCallbacks(this);
                    }
                }
            };
            handler.postDelayed(myRunnable, 500L);
        }

        setupChatButton();
        // The follow button is shown to anyone but the owner while attention is 0.
        // roomAttention(EnabledSwitch) hides it again after a successful follow.
        if (!MyApplication.getUserId().equals(chatRoomData.owner.uid) && chatRoomData.attention == 0) {
            roomAttention.setVisibility(View.VISIBLE);
            roomAttention.setOnClickListener(view -> onAttentionClick(view));
        } else {
            roomAttention.setVisibility(View.GONE);
        }

        applyRoomHeader();
    }

    /**
     * Model 5 carries the vehicle's SVGA address, with joinTip shown as the sender name when
     * present.
     */
    private void sendVehicleGift() {

        GiftModel vehicleGift = new GiftModel();
        vehicleGift.setModel(5);
        vehicleGift.setSvgaUrl(chatRoomData.vehicleUrl);
        if (chatRoomData.joinTip != null) {
            vehicleGift.setSendUserName(chatRoomData.joinTip);
        }

        getRoomGiftManger().showGiftModel(vehicleGift);

    }

    /**
     * Header: label tag, live dot, heat value and top-three ranks.
     */
    private void applyRoomHeader() {

        if (chatRoomData.lable == null || chatRoomData.lable.lable == null || chatRoomData.lable.lable.equals("")) {
            rooTag.setVisibility(View.GONE);
        } else {
            rooTag.setVisibility(View.VISIBLE);
            rooTag.setText(chatRoomData.lable.lable);
        }

        if (chatRoomData.isInRoom) {
            anchorPoint.setBackgroundResource(R.drawable.shape_room_point);
        } else {
            anchorPoint.setBackgroundResource(R.drawable.shape_room_point_off);
        }

        // 房间热度
        roomHot.setText(String.valueOf(chatRoomData.getHeatTop()));

        refreshRankView();

    }

    private void hideMicControls() {
        mIvAdd.setVisibility(View.GONE);
        mRlMusic.setVisibility(View.GONE);
    }

    /**
     * Chat list: vertical, with 10 dp spacing. The scroll listener and the touch listener handle
     * the new-message badge and the swipe.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initChatList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerChat.setLayoutManager(linearLayoutManager);
        mRecyclerChat.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10.0F)));
        chatAdapter = new ChatRoomAdapter(null);
        mRecyclerChat.setAdapter(chatAdapter);
        mRecyclerChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // State 0 is RecyclerView.SCROLL_STATE_IDLE. On stopping at the last item the
                // badge is hidden and reset; stopping anywhere else shows it.
                if (newState == 0) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition + 1 == chatAdapter.getItemCount()) {
                        newMsgCount = 0;
                        if (tvNewMsg != null) {
                            tvNewMsg.setVisibility(View.GONE);
                            tvNewMsg.setText("查看最新消息");
                        }
                    } else {
                        if (tvNewMsg != null) {
                            tvNewMsg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        mRecyclerChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = motionEvent.getX();
                        LogUtil2.v("-----------oldX==", String.valueOf(touchDownX));
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpX = motionEvent.getX();
                        LogUtil2.v("-----------upX==", String.valueOf(touchUpX - touchDownX));
                        // swipe right opens the online user list
                        if (touchUpX - touchDownX > DEFAULT_SWIPE_DISTANCE) {
                            OnlineUserDialog onlineUserDialog = new OnlineUserDialog();
                            onlineUserDialog.setRoomParams(5, userRole);
                            onlineUserDialog.show(getSupportFragmentManager(), null);
                            return false;
                        }
                        break;
                    default:
                        break;
                }
                // Calls the superclass's onTouchEvent, not this class's override, so the swipe
                // check is not run twice for one touch.
                return RoomActivity.super.onTouchEvent(motionEvent);
            }
        });

        chatAdapter.setOnItemClickListener((adapter, view, position) -> onChatItemClick(adapter, view, position));
    }

    protected AudioRoomManager getAudioRoomManager(final Activity activity) {
        if (roomMessageSender == null) {
            roomMessageSender = new AudioRoomManager(activity);
        }
        return roomMessageSender;
    }

    /**
     * Only the first three rank entries get an avatar; slots without an entry stay hidden. An
     * empty list makes the row INVISIBLE, so it keeps its space.
     */
    public void refreshRankView() {

        if (chatRoomData.rankList != null && chatRoomData.rankList.size() > 0) {
            rankLayout.setVisibility(View.VISIBLE);
            topOne.setVisibility(View.GONE);
            topTwo.setVisibility(View.GONE);
            topThree.setVisibility(View.GONE);

            RoomUserBean rankItem;
            for (int i = 0; i < chatRoomData.rankList.size(); i++) {
                rankItem = chatRoomData.rankList.get(i);
                if (i == 0) {
                    topOne.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(rankItem.headimage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(topOne);
                } else if (i == 1) {
                    topTwo.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(rankItem.headimage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(topTwo);
                } else if (i == 2) {
                    topThree.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(rankItem.headimage).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.icon_avatar_default).error(R.drawable.icon_avatar_default).into(topThree);
                }
            }
        } else {
            rankLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when the view is null or already has the target visibility. animType 0 slides
     * from the right and 1 from the bottom, each over 150 ms; any other type does nothing.
     */
    protected void animateView(View view, int animType, int visible) {

        if (view == null) {
            return;
        }
        if (view.getVisibility() == visible) {
            return;
        }
        int anim = -1;

        if (animType == 0) {
            if (visible == View.VISIBLE) {
                anim = R.anim.anim_translate_alpha_right_show;
            } else {
                anim = R.anim.anim_translate_alpha_right_hide;
            }
        } else if (animType == 1) {
            if (visible == View.VISIBLE) {
                anim = R.anim.anim_translate_alpha_bottom_show;
            } else {
                anim = R.anim.anim_translate_alpha_bottom_hide;
            }
        }
        if (anim != -1) {
            initAnimUtil();
            animUtil.startAnimation(mContext, view, anim, 150L, visible);
        }
    }

    /**
     * Flies one gift icon from the centre of the seat grid to each receiver. Start: x is half the
     * screen width minus 23 dp, so a 1080 px screen at density 3 gives 540 − 69 = 471; y is the
     * grid's vertical centre minus 23 dp. Each icon pops in over 500 to 800 ms, flies for 1 s
     * starting 1 s after the pop-in move ends, and is removed at the end.
     */
    public void showGiftAnim(final GiftSendRequest giftInfo) {
        giftInfo.normalize();
        final int giftNum = giftInfo.getCount();
        if (!"1".equals(giftInfo.type)) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;

            int[] fromLocation = new int[2];
            mRecyclerPlace.getLocationInWindow(fromLocation);
            float fromX = widthPixels / 2 - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(23.0F);
            float fromY = fromLocation[1] + mRecyclerPlace.getHeight() / 2 - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(23.0F);

            List<GiftSendRequest.GiftReceiver> receiverList = giftInfo.getToUsers();
            for (int i = 0; i < receiverList.size(); i++) {
                String targetUid = String.valueOf(receiverList.get(i).getUid());
                float toX;
                float toY;
                // The owner target is offset by half the difference between 46 dp and 28 dp, 9 dp
                // or 27 px at density 3, so the icon centres on the smaller avatar.
                if (isOwnerUid(targetUid)) {
                    int[] ownerLoc = new int[2];
                    roomAnchorImg.getLocationInWindow(ownerLoc);
                    int widthOffset = (SizeUtils.dp2px(46.0F) - SizeUtils.dp2px(28.0F)) / 2;
                    toX = ownerLoc[0] - widthOffset;
                    toY = ownerLoc[1] - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(9.0F);
                } else {
                    int micIndex = findMicIndex(targetUid);
                    // Receivers not found among seats 0 to 7 get no animation.
                    if (micIndex < 0 || micIndex > 7) {
                        continue;
                    }
                    int[] toLocation = new int[2];
                    // getChildAt indexes the attached seat views, so it matches the seat index
                    // while all seat views are laid out.
                    View childAt = mRecyclerPlace.getChildAt(micIndex);
                    childAt.getLocationOnScreen(toLocation);
                    childAt.getLocationOnScreen(toLocation);
                    int widthOffset = (childAt.getWidth() - SizeUtils.dp2px(46.0F)) / 2;
                    toX = toLocation[0] + widthOffset;
                    toY = toLocation[1] + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0F);
                }

                final View giftView = View.inflate(mContext, R.layout.layout_gift_animation, null);
                mRooter.addView(giftView);
                final ImageView mImGift = (ImageView) giftView.findViewById(R.id.iv_gift);
                final HandGiftNumTextView mTvCount = (HandGiftNumTextView) giftView.findViewById(R.id.tv_count);
                GlideApp.with(mContext).load(giftInfo.giftIcon).placeholder(R.mipmap.img_empty).into(mImGift);
                mTvCount.setNumText(String.valueOf(giftNum));
                AnimatorSet loadAnimatorSet = new AnimatorSet();
                ObjectAnimator move = ObjectAnimator.ofFloat(giftView, "translationX", fromX - 10.0F, fromX);
                move.setDuration(500L);
                ObjectAnimator move2 = ObjectAnimator.ofFloat(giftView, "translationY", fromY - 10.0F, fromY);
                move2.setDuration(500L);
                ObjectAnimator zoomInX = ObjectAnimator.ofFloat(giftView, "scaleX", 0.0F, 1.2F, 1.0F);
                zoomInX.setDuration(800L);
                ObjectAnimator zoomInY = ObjectAnimator.ofFloat(giftView, "scaleY", 0.0F, 1.2F, 1.0F);
                zoomInY.setDuration(800L);
                loadAnimatorSet.play(move).with(move2).with(zoomInY).with(zoomInX);
                ObjectAnimator move3 = ObjectAnimator.ofFloat(giftView, "translationX", fromX, toX);
                move3.setDuration(1000L);
                move3.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mTvCount.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                ObjectAnimator move4 = ObjectAnimator.ofFloat(giftView, "translationY", fromY, toY);
                move4.setDuration(1000L);
                ObjectAnimator zoomOutX = ObjectAnimator.ofFloat(giftView, "scaleX", 1.0F, 1.0F);
                zoomOutX.setDuration(1500L);
                ObjectAnimator zoomOutY = ObjectAnimator.ofFloat(giftView, "scaleY", 1.0F, 1.0F);
                zoomOutY.setDuration(1500L);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(giftView, "alpha", 1.0F, 0.0F);
                alpha.setDuration(1500L);
                // The flight group starts 1000 ms after move2 ends, about 1.5 s after start.
                loadAnimatorSet.play(move3).with(move4).with(zoomOutY).with(zoomOutX).after(1000L).after(move2);
                loadAnimatorSet.start();
                final int j = i;
                loadAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        if (mRooter != null && giftView != null) {
                            mRooter.removeView(giftView);
                            mTvCount.setVisibility(View.GONE);
                            // Only the first receiver's end reports back to the hand-show control,
                            // so one gift finishes once however many receivers it has.
                            if (j == 0) {
                                getRoomGiftManger().handShowControl.onPlayFinished();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The line travels in the remote extension; the message text itself is empty.
     */
    public void sendRoomMessage(ChatRoomBean systemChatRoomBean) {
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "");
        chatRoomMessage.setRemoteExtension(buildMessageExtension("room_normal_msg", systemChatRoomBean));
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false);
    }

    public void onPageLoaded(PageDataClass pdc) {
        setupOnLineList(pdc.result, pdc.total);
    }

    /**
     * One dialog at a time. Choosing skip-today stores room_not_join_treasure 1, which stops
     * fetchTreasureBox from opening it again.
     */
    public void showTreasureDialog(TreasureBoxResultInfo treasureBoxResultInfo) {

        if (treasureBoxDialog != null && treasureBoxDialog.isShowing()) {
            return;
        }
        treasureBoxDialog = new TreasureBoxDialog(mContext, R.style.BottomCenterDialogStyle, treasureState, treasureBoxResultInfo);
        treasureBoxDialog.setCancelable(true);
        treasureBoxDialog.setListener(new TreasureBoxDialog.TreasureBoxListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onClose() {
                treasureBoxDialog.dismiss();
            }

            @Override
            public void onSkipToday() {
                treasureBoxDialog.dismiss();
                SharedPrefsManager.getInstance().putInt("room_not_join_treasure", 1);
            }
        });
        treasureBoxDialog.show();
    }

    /**
     * Converts server room info into a message. duration = endTime − sysTime, for example 1060 −
     * 1000 = 60, and it must fit in an int. Only positive durations are passed on as if the
     * message had arrived.
     */
    public void handleTreasureRoomInfo(TreasureBoxRoomInfo treasureBox) {

        if (treasureBox != null) {
            TreasureBoxMessage treasureBoxMessage = new TreasureBoxMessage();
            treasureBoxMessage.endTime = treasureBox.endTime;
            treasureBoxMessage.joinUserId = treasureBox.joinUserId;
            treasureBoxMessage.seats = treasureBox.seats;
            treasureBoxMessage.maxSeat = treasureBox.maxSeat;
            treasureBoxMessage.grade = treasureBox.grade;
            treasureBoxMessage.duration = Integer.parseInt(String.valueOf(treasureBox.endTime - treasureBox.sysTime));
            treasureBoxMessage.type = treasureBox.type;
            treasureBoxMessage.boxPrice = treasureBox.boxPrice;
            treasureBoxMessage.boxId = Long.valueOf(treasureBox.boxId);
            if (treasureBoxMessage.duration > 0) {
                handleTreasureMessage(treasureBoxMessage);
            }
        }
    }

    /**
     * Ignored until initRoomSession marks the session ready, and while the room is minimised.
     * Receiver names are joined with commas and the trailing comma is cut, so ["a", "b"] gives
     * "a,b". With no receivers a toast is shown instead. Model 2 shows the gift once per receiver;
     * model 1 shows it once with all names and then runs the hand animation; other models show
     * nothing.
     */
    public void handleGiftEvent(GiftEventBean giftEventBean, String cmd) {

        if (!MyApplication.isSessionReady()) {
            return;
        }
        currentGift = new GiftModel();
        currentGift.setModel(giftEventBean.model);
        currentGift.setSvgaUrl(giftEventBean.animationUrl);
        currentGift.setGiftPic(giftEventBean.giftIcon);
        currentGift.setHitCombo(giftEventBean.preGiftSum);
        currentGift.setGiftId(String.valueOf(giftEventBean.giftId));
        currentGift.setGiftCount(giftEventBean.giftNum);
        currentGift.setSendUserId(giftEventBean.fromUsers.uid);
        currentGift.isCombo = giftEventBean.isCombo;
        currentGift.setSendUserName(giftEventBean.fromUsers.nickname);
        currentGift.setSendUserPic(giftEventBean.fromUsers.headimage);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < giftEventBean.toUsers.size(); i++) {
            sb.append(giftEventBean.toUsers.get(i).nickname);
            sb.append(",");
        }
        String userName = sb.toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showSuccessNotice(mContext, "请选择需要赠送的对象！");
            return;
        }
        userName = userName.substring(0, userName.length() - 1);

        if (currentGift.getModel() == 2) {
            if (giftEventBean.toUsers != null && giftEventBean.toUsers.size() > 0) {
                for (int i = 0; i < giftEventBean.toUsers.size(); i++) {
                    currentGift.setGetUserName(giftEventBean.toUsers.get(i).nickname);
                    currentGift.setGiftName(giftEventBean.giftName);
                    getRoomGiftManger().showGiftModel(currentGift);
                }
            }
        } else if (currentGift.getModel() == 1) {
            if (currentGift.isCombo == 0) {

                currentGift.setGiftId(String.valueOf(currentGift.getGiftId())).setGiftName(userName).setGiftCount(currentGift.getGiftCount()).setGiftPic(currentGift.getGiftPic())
                        .setSendUserId(currentGift.getSendUserId()).setSendUserName(currentGift.getSendUserName()).setSendUserPic(currentGift.getSendUserPic()).setSendGiftTime(System.currentTimeMillis());
                getRoomGiftManger().showGiftModel(currentGift);

            } else if (currentGift.isCombo == 1) {

                // 连击礼物
                currentGift.setGiftId(String.valueOf(currentGift.getGiftId())).setGiftName(userName).setGiftCount(currentGift.getGiftCount()).setGiftPic(currentGift.getGiftPic())
                        .setSendUserId(currentGift.getSendUserId()).setSendUserName(currentGift.getSendUserName()).setSendUserPic(currentGift.getSendUserPic()).setSendGiftTime(System.currentTimeMillis())
                        .setCurrentStart(true).setJumpCombo(currentGift.getGiftCount());
                getRoomGiftManger().showGiftModel(currentGift);
            }
            sendGiftToRoom(giftEventBean);
        }

    }

    /**
     * Opens a duration list: six choices for type 1, four for types 2 to 4. The chosen index goes
     * to onMicActionSelected with the same type and user.
     */
    public void showSeatMenu(RoomUserBean user, int type) {

        List<String> list;
        if (type == 1) {
            String[] data = new String[]{"30天", "7天", "1天", "1小时", "5分钟", "1分钟"};
            list = Arrays.asList(data);
        } else if (type == 2 || type == 3 || type == 4) {
            String[] data = new String[]{"永久", "30天", "7天", "1天"};
            list = Arrays.asList(data);
        } else {
            list = null;
        }

        RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
        roomCommonDialog.show(getSupportFragmentManager(), null);
        roomCommonDialog.setListener(position -> onMicActionSelected(type, user, position));
    }

    /**
     * Updates treasure state from a box message. Start and get-seat messages set treasureState to
     * 2 and keep inTreasureActivity true when the user is in joinUserId; otherwise state 1. End
     * messages load results or show the server's message. Any other type returns early and leaves
     * inTreasureActivity alone.
     */
    public void handleTreasureMessage(TreasureBoxMessage treasureBoxMessage) {

        if (treasureBoxMessage == null) return;
        String s = new Gson().toJson(treasureBoxMessage);

        // log the message in chunks
        int max = 2001 - "tbox".length();
        for (; s.length() > max; s = s.substring(max)) {
            android.util.Log.d("tbox", s.substring(0, max));
        }

        treasureMessageType = treasureBoxMessage.type;
        if ("treasureBoxStart".equals(treasureBoxMessage.type)) {
            treasureBoxId = "" + treasureBoxMessage.boxId;
            // A duration of 0 falls back to 20.
            treasureDuration = treasureBoxMessage.duration != 0 ? treasureBoxMessage.duration : 20;
            SharedPrefsManager.getInstance().putInt("room_join_treasure_setting_show", 1);

            if (treasureBoxMessage.joinUserId != null && treasureBoxMessage.joinUserId.size() > 0
                    && treasureBoxMessage.joinUserId.contains(MyApplication.getUserId())) {
                SharedPrefsManager.getInstance().putInt("room_not_join_treasure", 0);
                treasureState = 2;
                MyApplication.inTreasureActivity = true;
                return;
            }
            treasureState = 1;

        } else if ("treasureBoxEnd".equals(treasureBoxMessage.type)) {

            treasureDuration = 10;
            LogUtil2.d("treasureBoxEnd treasureBoxId" + treasureBoxMessage.treasureBoxId);
            // A non-zero treasureBoxId loads that issue's results; with 0 the server's message is
            // shown in a confirm dialog.
            if (0L != treasureBoxMessage.treasureBoxId) {
                fetchTreasureBox("" + treasureBoxMessage.treasureBoxId);
            } else {
                ConfirmDialog.show((Activity) mContext, treasureBoxMessage.message, "确定（3)", "温馨提示", true, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        treasureDialogShown = false;
                    }
                });
            }

        } else if ("treasureBoxGetSeat".equals(treasureBoxMessage.type)) {

            if (treasureBoxMessage.joinUserId != null && treasureBoxMessage.joinUserId.size() > 0
                    && treasureBoxMessage.joinUserId.contains(MyApplication.getUserId())) {
                SharedPrefsManager.getInstance().putInt("room_not_join_treasure", 0);
                treasureState = 2;
                MyApplication.inTreasureActivity = true;
                return;
            }
            treasureState = 1;

        } else {

            // Shown once at a time, and only to the user the message names; the confirm resets the
            // guard.
            if ("treasureBoxLowest".equals(treasureBoxMessage.type) && MyApplication.getUserId().equals(treasureBoxMessage.uid) && !treasureDialogShown) {
                treasureDialogShown = true;
                ConfirmDialog.show((Activity) mContext, treasureBoxMessage.message, "知道了", "温馨提示", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        treasureDialogShown = false;
                    }
                });
            }
            return;

        }

        // Reached by start and get-seat messages when the user is not a participant, and by end
        // messages.
        MyApplication.inTreasureActivity = false;
    }

    @Override
    public void onPasswordCancel(String password) {
    }

    /**
     * An empty password is ignored, and so is any confirm before showPassword has stored an event.
     */
    @Override
    public void onPasswordConfirm(String password) {
        if (!password.equals("") && passwordEvent != null) {
            joinRoomWithPassword("" + passwordEvent.roomNo, password);
            passwordDialog.dismiss();
        }
    }

    /**
     * Joining another room while in a treasure round asks first; the left button goes ahead. The
     * same room, or not being in a round, joins directly.
     */
    public void joinRoomWithPassword(final String roomNo, final String roomPassword) {
        if (MyApplication.inTreasureActivity) {
            if (roomNo.equals(MyApplication.getInstance().getRoomMode())) {
                RoomApi.getInstance().joinRoomWithPassword(mContext, roomNo, roomPassword);
            } else {
                final TwoButtonDialog dialog = new TwoButtonDialog();
                dialog.setLeftText("继续");
                dialog.setRightText("取消");
                dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
                dialog.show(getSupportFragmentManager(), null);
                dialog.setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomApi.getInstance().joinRoomWithPassword(mContext, roomNo, roomPassword);
                        dialog.dismiss();
                    }
                });
                dialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            RoomApi.getInstance().joinRoomWithPassword(mContext, roomNo, roomPassword);
        }

    }

    /**
     * Brings the microphone in line with the user's seat; admins and empty lists are skipped.
     * Example: a user newly seated at state 1 after tapping the seat, with micState 3, gets
     * micMuted true, a publish attempt because micState is not 2, then the pending request sets
     * micMuted false, so the last step leaves the microphone off with the off icon.
     */
    public void refreshMicList(List<RoomUserBean> mMicUser) {

        int nextMicState = 3;
        if (userRole == ROLE_ADMIN) {
            return;
        }
        if (mMicUser != null && mMicUser.size() > 0) {
            boolean onMic = false;
            for (int i = 0; i < mMicUser.size(); i++) {
                // Stops at the first seat with the user's unid; anchorSpeaking is cleared for each
                // seat passed on the way.
                if (!MyApplication.getUserUnid().equals(mMicUser.get(i).uid)) {
                    anchorSpeaking = false;
                    continue;
                }
                MyApplication.getInstance().inMicQueue = false;
                // Turning the microphone on is armed only for a new seat or a seat that was muted
                // (state 5).
                if (!MyApplication.getInstance().onMic || MyApplication.getInstance().micSeatState == 5) {
                    anchorSpeaking = true;
                    micMuted = true;
                }
                MyApplication.getInstance().micSeatState = mMicUser.get(i).state;
                onMic = true;
                break;
            }
            MyApplication.getInstance().onMic = onMic;

            if (MyApplication.getInstance().onMic) {
                setOwnerMsgShow(true);
                mIvSpeak.setVisibility(View.VISIBLE);
                int previousMicState = micState;
                nextMicState = 2;
                // Publishing starts only on the change to seated; a publish that fails even after
                // retries asks the user to step down and try again.
                if (previousMicState != 2 && !AudioPublisher.publishWithRetry(zegoAudioRoom)) {
                    showErrorToast("语音推送失败，请下麦重试");
                }
                if (MyApplication.getInstance().micSeatState == 5) {
                    micMuted = false;
                    zegoAudioRoom.enableMic(false);
                    MyApplication.getInstance().stopMediaPlayer();
                } else {
                    zegoAudioRoom.enableMic(true);
                }
                if (micSpeakRequested) {
                    micMuted = false;
                    mIvSpeak.setImageResource(R.drawable.icon_mir_off);
                    zegoAudioRoom.enableMic(false);
                    micSpeakRequested = false;
                }
            } else {
                setOwnerMsgShow(false);
                mIvSpeak.setVisibility(View.GONE);
                // The stop-publishing teardown runs once per change to unseated, because micState
                // is then set to 3.
                if (micState != 3) {
                    zegoAudioRoom.stopPublish();
                    zegoAudioRoom.enableMic(false);
                    if (userRole == ROLE_ON_MIC) {
                        EventBus.getDefault().post(new LeaveMicEvent());
                    }
                }
            }
            // Final step: seated with micMuted true means the microphone is on; every other case
            // ends with it off.
            micState = nextMicState;
            if (MyApplication.getInstance().onMic) {
                if (micMuted) {
                    zegoAudioRoom.enableMic(true);
                    mIvSpeak.setImageResource(R.drawable.icon_mir_on);
                    return;
                }
            } else {
                micMuted = false;
            }
            zegoAudioRoom.enableMic(false);
            mIvSpeak.setImageResource(R.drawable.icon_mir_off);
        }
    }

    public void setAnchorPointVisible(boolean visible) {
        anchorPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Records the mute in chatRoomData and locks or unlocks the chat button to match, then shows
     * the notice.
     */
    public void setMuteState(boolean muteState, String notice) {
        chatRoomData.isMute = muteState;
        if (muteState) {
            mChatImg.setImageResource(R.drawable.icon_room_com_mute);
            mChatImg.setClickable(false);
        } else {
            mChatImg.setImageResource(R.drawable.icon_room_com);
            mChatImg.setClickable(true);
        }
        ToastUtil.showContextToast(this, notice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animEvent(AnimEvent animEvent) {
        // isShow true hides both the action area and the bottom bar; false shows both.
        animateView(actLayout, 0, animEvent.getIsShow() ? View.INVISIBLE : View.VISIBLE);
        animateView(bottomLayout, 1, !animEvent.getIsShow() ? View.VISIBLE : View.INVISIBLE);
    }

    protected ChatRoomMessageHandler getChatRoomMessageHandler(final Activity activity) {

        if (chatRoomController == null) {
            chatRoomController = new ChatRoomMessageHandler(activity);
        }
        return chatRoomController;
    }

    public void setupOwnerTools() {
        mRlMusic.setVisibility(View.GONE);
        mIvAdd.setVisibility(View.GONE);

        mIvSetting.setImageResource(R.mipmap.icon_report);
        mIvSetting.setOnClickListener(view -> onReportClick(view));

    }

    @Override
    public void onDialogSelected(String command) {
    }

    public void exitRoom(boolean finish) {
        leaveRoom(finish);
    }

    public Bitmap loadMipmapByName(String imgName) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int resID = getResources().getIdentifier(imgName, "mipmap", appInfo.packageName);
        return BitmapFactory.decodeResource(getResources(), resID);
    }

    /**
     * Builds the gift receiver list. It starts with an empty RoomUserBean, then the owner unless
     * the current user is the owner, then the seat-0 occupant marked isDirte, then other occupied
     * seats except the current user's, each stamped with its position. Example: owner X, host H, A
     * in seat 2, B in seat 4, current user A gives [blank, X, H, B].
     */
    public void refreshMicGiftList() {

        List<RoomUserBean> mMicroList = micAdapter.getData();
        ArrayList<RoomUserBean> list = new ArrayList<>();
        for (int i = 0; i < mMicroList.size(); i++) {
            if (i != 0) {
                RoomUserBean bean = mMicroList.get(i);
                bean.position = i;
                if (CommonUtils.isNullOrZero(bean.uid) || CommonUtils.isCurrentUser(bean.uid)) {
                    continue;
                }
                list.add(bean);
            }
        }

        if (micUserBean != null && !CommonUtils.isNullOrZero(micUserBean.uid)) {
            micUserBean.isDirte = true;
            list.add(0, micUserBean);
        }

        if (!MyApplication.getUserUnid().equals(chatRoomData.owner.uid)) {
            list.add(0, chatRoomData.owner);
            chatRoomData.owner.isOwner = true;
        }

        list.add(0, new RoomUserBean());

        getRoomGiftManger().showGiftDialog(list);
    }

    /**
     * Sets the label, the app-wide clockState and chatRoomData.isClock together.
     */
    public void setClockState(boolean clockState) {
        if (clockState) {
            tvTimeClock.setText("取消计时");
            MyApplication.getInstance().clockState = 1;
            chatRoomData.isClock = 1;
        } else {
            tvTimeClock.setText("开始计时");
            MyApplication.getInstance().clockState = 0;
            chatRoomData.isClock = 0;
        }
    }

    /**
     * Adds the current user's own line. Type 1 is text, 2 is an image URL, and 3, 4 and 5 are game
     * results shown as line types 18, 21 and 22. The room host is recorded as role 2. Only text
     * lines force a scroll; the others follow scrollToBottom's badge rules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatEvent(ChatEvent chatEvent) {
        ChatRoomBean chatRoomBean = new ChatRoomBean();
        chatRoomBean.nickname = MyApplication.getUserInfo().nickname;
        if (chatEvent.type == 1) {
            chatRoomBean.content = chatEvent.content;
            chatRoomBean.type = 2;
        } else if (chatEvent.type == 2) {
            chatRoomBean.iconUrl = chatEvent.content;
            chatRoomBean.type = 2;
        } else if (chatEvent.type == 3) {
            chatRoomBean.gameType = chatEvent.gameType;
            chatRoomBean.resultOne = chatEvent.resultOne;
            chatRoomBean.type = 18;
            chatRoomBean.isPlay = false;
        } else if (chatEvent.type == 4) {
            chatRoomBean.gameType = chatEvent.gameType;
            chatRoomBean.resultOne = chatEvent.resultOne;
            chatRoomBean.type = 21;
        } else if (chatEvent.type == 5) {
            chatRoomBean.gameType = chatEvent.gameType;
            chatRoomBean.resultOne = chatEvent.resultOne;
            chatRoomBean.resultTwo = chatEvent.resultTwo;
            chatRoomBean.resultThree = chatEvent.resultThree;
            chatRoomBean.type = 22;
        }
        chatRoomBean.userLevel = MyApplication.getUserInfo().level;
        chatRoomBean.headUrl = MyApplication.getUserInfo().getHeadImage();
        chatRoomBean.unid = MyApplication.getUserUnid();
        chatRoomBean.strutNumber = MyApplication.getUserInfo().strutNumber != null && !MyApplication.getUserInfo().strutNumber.equals("") && !MyApplication.getUserInfo().strutNumber.equals("null") ? "" + MyApplication.getUserInfo().strutNumber : null;
        chatRoomBean.sex = MyApplication.getUserInfo().sex;
        int roletype = userRole;
        if (MyApplication.getInstance().isRoomHost) {
            roletype = 2;
        }
        if (roletype == ROLE_ON_MIC) {
            setOwnerMsgShow(true);
        } else if (roletype == ROLE_AUDIENCE) {
            if (!MyApplication.getInstance().onMic) {
                setOwnerMsgShow(false);
            } else {
                setOwnerMsgShow(true);
            }
        }
        chatRoomBean.roleType = roletype;
        chatAdapter.addMessage(chatRoomBean);
        if (chatEvent.type == 1) {
            mRecyclerChat.smoothScrollToPosition(chatAdapter.getData().size() - 1);
        } else {
            scrollToBottom();
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickPrivateMsgItem(ClickPrivateMsgItemEvent event) {
        refreshUnreadMark();
        if (chatRoomDialog != null) chatRoomDialog.dismiss();

    }

    /**
     * Anchors the popup 30 px left of the topic label's centre and 10 px below it. A label at
     * (100, 200), 160 × 40 px, gives (150, 250).
     */
    public void showTopicPopup() {
        int[] v_location = {0, 0};
        topicTv.getLocationOnScreen(v_location);
        int vWidth = topicTv.getWidth();
        int vHeight = topicTv.getHeight();
        int x = v_location[0] + vWidth / 2 - 30;
        int y = v_location[1] + vHeight + 10;

        getRoomMenuDialog().showTopicDialog(x, y, chatRoomData.getAnnouncement(), chatRoomData.topicTitle);
    }

    public boolean isOwnerUid(String uid) {
        if (chatRoomData.owner.uid != null && uid != null) {
            return chatRoomData.owner.uid.equals(uid);
        }
        return false;
    }

    /**
     * With the badge visible the counter goes up instead of scrolling: "N" up to 99, then "99+"
     * from the 100th. Without the badge view nothing happens.
     */
    public void scrollToBottom() {
        if (tvNewMsg != null) {
            if (tvNewMsg.getVisibility() == View.VISIBLE) {
                newMsgCount++;
                if (newMsgCount < 100) {
                    tvNewMsg.setText(String.valueOf(newMsgCount) + "条未读消息");
                } else {
                    tvNewMsg.setText("99+条未读消息");
                }
            } else {
                mRecyclerChat.smoothScrollToPosition(chatAdapter.getData().size() - 1);
            }
        }
    }

    /**
     * Every seat uid is dereferenced, so each seat entry must have a non-null uid.
     */
    public boolean isUserOnMic(String uid) {
        for (int i = 0; i < chatRoomData.micList.size(); i++) {
            if (chatRoomData.micList.get(i).uid.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eggOpenEvent(BonusSwitchEvent bonusSwitchEvent) {

        // A non-empty action list replaces the game view with a new one at the bottom of
        // actLayout; an empty or null list removes it.
        if (bonusSwitchEvent.actions != null && bonusSwitchEvent.actions.size() > 0) {
            if (gameActView == null) {
                gameActView = new GameActView(this);
                gameActView.setLayoutParams(LayoutParamsUtils.createLayoutParams(3));
                gameActView.setHorizontalGravity(1);
                gameActView.setData(bonusSwitchEvent.actions);
            } else {
                if (actLayout != null) {
                    actLayout.removeView(gameActView);
                }
                gameActView = new GameActView(this);
                gameActView.setLayoutParams(LayoutParamsUtils.createLayoutParams(3));
                gameActView.setData(bonusSwitchEvent.actions);
                gameActView.setHorizontalGravity(1);
            }
            actLayout.addView(gameActView);

        } else {
            if (actLayout != null && gameActView != null) {
                actLayout.removeView(gameActView);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eggPrivateEvent(EggPrivateEvent eggPrivateEvent) {
        // A type 16 line shows the receiver's name, level, sex and avatar.
        ChatRoomBean bean = new ChatRoomBean();
        bean.type = 16;
        bean.content = eggPrivateEvent.data.content;
        bean.nickname = eggPrivateEvent.data.toUserNickName;
        bean.userLevel = String.valueOf(eggPrivateEvent.data.toUserLevel);
        bean.sex = eggPrivateEvent.data.toUserSex;
        bean.headUrl = eggPrivateEvent.data.toUserHeadImg;
        bean.unid = eggPrivateEvent.data.toUserId;
        chatAdapter.addMessage(bean);
        scrollToBottom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitChatRoomActivity(FinishRoomEvent finishRoomEvent) {
        this.exitRoom(true);
    }

    /**
     * The total unread count is read before the query and passed to each contact check. The
     * "10000" account's count is kept in systemUnreadCount for that subtraction.
     */
    public void loadRecentContacts() {
        final int totalUnread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                if (recents != null && recents.size() > 0) {
                    for (int i = 0; i < recents.size(); i++) {
                        if ("10000".equals(recents.get(i).getFromAccount())) {
                            systemUnreadCount = recents.get(i).getUnreadCount();
                        }
                        checkRecentContact(recents.get(i), totalUnread);
                    }
                }
            }
        });
    }

    public void loadBackground(String url) {
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(mContext).load(url).into(roomBg);
        }
    }

    /**
     * Shows the private-message dot when unreadCount is above zero.
     */
    public void refreshUnreadMark() {
        if (unreadCount > 0) {
            if (mUnReadMsgView == null)
                return;
            mUnReadMsgView.setVisibility(View.VISIBLE);
        } else {
            if (mUnReadMsgView == null)
                return;
            mUnReadMsgView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameActEvent(ActionClickEvent event) {
        // actionType 1 opens the pool draw and 4 the match view; both are refused when a youth
        // password is set.
        if (event.actionType == 1) {
            if (MyApplication.getInstance().getYounthPassword().equals("")) {
                loadPoolData();
            } else {
                ToastUtil.showContextToast(this, "青少年模式不可抽奖");
            }
        } else if (event.actionType == 4) {
            if (!MyApplication.getInstance().getYounthPassword().equals("")) {
                ToastUtil.showContextToast(this, "青少年模式不可使用赛狗");
                return;
            }
            if (eggView == null) {
                eggView = new MatchRoomWebView(this);
                eggView.loadRoom(MyApplication.getInstance().getRoomMode(), chatRoomData.getRoomName(), MyApplication.getUserInfo().nickname, event.extra);

                int screenWidth = MyApplication.getScreenWidth(this);
                // Full screen width and a height of width × 980 / 1080, so a 1080 px screen gives
                // 980 px, pinned to the bottom.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 980 / 1080);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                eggView.setLayoutParams(params);
                mRooter.addView(eggView);
                eggView.setVisibility(View.INVISIBLE);
                animateView(eggView, 1, View.INVISIBLE);
            }

            // Each tap on a hidden view slides it in and refreshes its balance.
            if (eggView.getVisibility() == View.INVISIBLE) {
                animateView(eggView, 1, View.VISIBLE);
                if (eggView != null) {
                    eggView.setVisibility(View.VISIBLE);
                    eggView.refreshMoney();
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_room;
    }

    /**
     * Wires the gift manager to its banner, SVGA, global, notice and mount layouts on first use.
     * onBackPressed and onDestroy call destroy on it.
     */
    @Override
    public RoomGiftManager getRoomGiftManger() {
        if (giftManager == null) {
            giftManager = new RoomGiftManager(this, getSupportFragmentManager());
            giftManager.initBannerLayout(smallGiftParent);
            giftManager.initSvgaLayout(frameLayout);
            giftManager.initGlobalGiftLayout(gloabalGiftLayout);
            giftManager.initGlobalNoticeLayout(globalNotice);
            giftManager.initMountsLayout(mountLayout);
            giftManager.initHandShowControl();
        }
        return giftManager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTresareIdDialog(TreasureBoxSelectEvent treasureBoxSelectEvent) {

        // A null or empty box id is ignored; otherwise state goes back to 1 before the results
        // load.
        if (treasureBoxSelectEvent != null && treasureBoxSelectEvent.boxId != null && !treasureBoxSelectEvent.boxId.equals("")) {
            treasureState = 1;
            fetchTreasureBox(treasureBoxSelectEvent.boxId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftChatEvent(GiftBroadcastEvent event) {

        // The preference "giftmsg" true hides gift lines. Otherwise one type 9 line per receiver
        // is added, carrying the sender's room id, which onChatItemClick checks.
        if (!SharedPrefsManager.getInstance().getBoolean("giftmsg", false)) {
            GiftEventBean data = event.gift;
            for (int i = 0; i < data.toUsers.size(); i++) {
                ChatRoomBean bean = new ChatRoomBean();
                bean.type = 9;
                bean.giftReceiver = data.toUsers.get(i).nickname;
                bean.giftNum = data.giftNum;
                bean.giftName = data.giftName;
                bean.giftSender = data.fromUsers.nickname;
                bean.userLevel = String.valueOf(data.fromUsers.level);
                bean.headUrl = data.fromUsers.headimage;
                bean.unid = data.fromUsers.uid;
                bean.sex = data.fromUsers.sex;
                bean.roomId = data.roomId;
                if (data.fromUsers.strutNumber != null) {
                    bean.strutNumber = data.fromUsers.strutNumber;
                }
                chatAdapter.addMessage(bean);
                scrollToBottom();
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The notice manager is attached to enterLayout on first use; onBackPressed and onDestroy
     * clear it.
     */
    public RoomEnterNoticeManager getEnterManager() {
        if (enterManager == null) {
            enterManager = new RoomEnterNoticeManager(this, getSupportFragmentManager());
            enterManager.attachTo(enterLayout);
        }

        return enterManager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideBarEvent(DialogClosedEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideMatchEvent(HideMatchEvent event) {
        if (eggView != null) {
            animateView(eggView, 1, View.INVISIBLE);
            eggView.setVisibility(View.INVISIBLE);
        }
    }

    public RoomGameManager getGameManager() {
        if (gameManager == null) {
            gameManager = new RoomGameManager(this, getSupportFragmentManager());
        }

        return gameManager;
    }

    @Override
    protected void init() {
        StatusBarHelper.with(this).init();
        clearDownloadCache();
        MyApplication.getInstance().onMic = false;
        NimUIKit.setIsInRoom(false);
        MyApplication.getInstance().isRoomHost = false;
        MyApplication.getInstance().micSeatState = 1;
        MyApplication.currentGift = null;
        MyApplication.roomState = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadRoomData();
    }

    public RoomMicHelper getMicHelper() {
        if (roomDialogManager == null) {
            roomDialogManager = new RoomMicHelper(this, roomData);
        }

        return roomDialogManager;
    }

    protected void initAnimUtil() {
        if (animUtil == null) {
            animUtil = new AnimationHelper();
        }
    }

    public void refreshUpMicState() {
        if (isFreeMicMode()) {
            upMic.setVisibility(View.GONE);
            tvMicRed.setVisibility(View.GONE);
        } else {
            upMic.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LoginSuccessEvent loginEvent) {
        this.exitRoom(true);

    }

    /**
     * Broadcasts the entry message built by buildRoomMessageExtension, with the "came in" text as
     * content.
     */
    public void sendEnterMessage() {

        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "");
        chatRoomMessage.setRemoteExtension(buildRoomMessageExtension("room_enter_msg", MyApplication.getUserInfo().nickname + " 来了!"));
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mangeMangerEvent(MangeMangerEvent event) {
        // Opens only when the seat at the event's position is still held by the same user;
        // otherwise a toast reports that they have left. The seat state is captured for
        // onManageMangerAction.
        if (event.getPosition() >= 0) {
            if (chatRoomData.micList.get(event.getPosition()).uid != null && chatRoomData.micList.get(event.getPosition()).uid.equals(event.getData().uid)) {
                int state = chatRoomData.micList.get(event.getPosition()).state;
                List<String> list = Arrays.asList(new String[]{"抱下麦", state == 5 ? "解除禁麦" : "禁麦"});
                RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
                roomCommonDialog.show(getSupportFragmentManager(), null);
                roomCommonDialog.setListener(position -> onManageMangerAction(event, state, position));
            } else {
                ToastUtil.showSuccessMessage(this, "操作管理已经下麦");
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mangerEvent(MangerEvent event) {

        // Target's inChatRoomPower 1 becomes roleType 3, 9 becomes 2, 3 becomes 1, and anything
        // else 0. The on...Action handlers branch on this derived value.
        int roleType = 0;

        switch (event.getData().inChatRoomPower) {
            case 1:
                roleType = 3;
                break;
            case 9:
                roleType = 2;
                break;
            case 3:
                roleType = 1;
                break;
            default:
                break;
        }
        final int finalRoleType = roleType;

        if (userRole == ROLE_ADMIN) {

            // A seat position adds a sixth item, the seat-mute toggle, handled as case 5.
            if (event.getPosition() >= 0) {
                int state = chatRoomData.micList.get(event.getPosition()).state;
                List<String> list = Arrays.asList(new String[]{roleType == 3 ? "取消管理" : "设为管理", "禁止打字", "拉黑", "踢出房间", event.getData().seatmic ? "下麦" : "抱上麦", state == 5 ? "解除禁麦" : "禁麦"});
                RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
                roomCommonDialog.show(getSupportFragmentManager(), null);
                roomCommonDialog.setListener(position -> onMangerActionSelected(finalRoleType, event, position));
            } else {
                List<String> list = Arrays.asList(new String[]{roleType == 3 ? "取消管理" : "设为管理", "禁止打字", "拉黑", "踢出房间", event.getData().seatmic ? "下麦" : "抱上麦"});
                RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
                roomCommonDialog.show(getSupportFragmentManager(), null);
                roomCommonDialog.setListener(position -> onMangerActionSelected(finalRoleType, event, position));
            }

        } else if (userRole == ROLE_ON_MIC) {
            RoomCommonDialog roomCommonDialog;
            if (event.getPosition() >= 0) {
                int state = chatRoomData.micList.get(event.getPosition()).state;
                // For a seated target at a known position there are five items ending with mute;
                // otherwise four. onMangerMenuAction maps all indices.
                List<String> list = Arrays.asList(event.getData().seatmic ? new String[]{"禁止打字", "加入房间黑名单", "踢出房间", "下麦", state == 5 ? "解除禁麦" : "禁麦"} : new String[]{"禁止打字", "加入房间黑名单", "踢出房间", "抱上麦"});
                roomCommonDialog = getMicHelper().createCommentListDialog(list);
            } else {
                List<String> list = Arrays.asList(new String[]{"禁止打字", "加入房间黑名单", "踢出房间", event.getData().seatmic ? "下麦" : "抱上麦"});
                roomCommonDialog = getMicHelper().createCommentListDialog(list);
            }
            roomCommonDialog.show(getSupportFragmentManager(), null);
            roomCommonDialog.setListener(position -> onMangerMenuAction(event, position));

        } else if (userRole == ROLE_OWNER) {

            // The owner's list depends on the target: three items by default, a different three
            // for roleType 1, and two for roleType 3.
            String[] data = new String[]{"禁止登录", "全平台禁言", "踢出房间"};
            List<String> list = Arrays.asList(data);
            if (roleType == 1) {
                data = new String[]{"禁止登录", "禁播", "全平台禁言"};
                list = Arrays.asList(data);
            } else if (roleType == 3) {
                data = new String[]{"禁止登录", "全平台禁言"};
                list = Arrays.asList(data);
            }

            RoomCommonDialog roomCommonDialog = getMicHelper().createCommentListDialog(list);
            roomCommonDialog.show(getSupportFragmentManager(), null);
            roomCommonDialog.setListener(position -> onMangerDialogAction(event, finalRoleType, position));

        } else if (MyApplication.getInstance().isRoomHost) {
            RoomCommonDialog roomCommonDialog;
            if (event.getPosition() >= 0) {
                int state = chatRoomData.micList.get(event.getPosition()).state;
                List<String> list = Arrays.asList(event.getData().seatmic ? new String[]{"禁止打字", "加入房间黑名单", "踢出房间", "下麦", state == 5 ? "解除禁麦" : "禁麦"} : new String[]{"禁止打字", "加入房间黑名单", "踢出房间", "抱上麦"});
                roomCommonDialog = getMicHelper().createCommentListDialog(list);
            } else {
                List<String> list = Arrays.asList(new String[]{"禁止打字", "加入房间黑名单", "踢出房间", event.getData().seatmic ? "下麦" : "抱上麦"});
                roomCommonDialog = getMicHelper().createCommentListDialog(list);
            }
            roomCommonDialog.show(getSupportFragmentManager(), null);
            roomCommonDialog.setListener(position -> onMangerAction(event, position));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micSetStateEvent(MicChangeEvent event) {
        micSpeakRequested = true;
    }

    /**
     * Accepting requests a seat for the invited user (seat -1, type 3). Declining in normal mode
     * takes the user out of the queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micUp(MicInviteEvent micInviteEvent) {
        if (micInviteEvent != null) {
            TwoButtonDialog dialog = new TwoButtonDialog();
            dialog.setLeftText("不想上麦");
            dialog.setRightText("接受邀请");
            dialog.setContent("管理员邀你上麦");

            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomApi.getInstance().assignGuestMic(RoomActivity.this, roomId, micInviteEvent.inviterUid, micInviteEvent.targetUid, -1, 3);
                }
            });
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFreeMicMode()) {
                        MyApplication.getInstance().inMicQueue = false;
                        RoomApi.getInstance().dequeueMic(RoomActivity.this, MyApplication.getInstance().getRoomMode(), MyApplication.getUserId());
                    }
                }
            });

            dialog.show(getSupportFragmentManager(), null);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micWaitEvent(MicWaitEvent event) {
        // A count of zero or less hides the queue badge.
        if (event.count > 0) {
            tvMicRed.setVisibility(View.VISIBLE);
            tvMicRed.setText(String.valueOf(event.count));
        } else {
            tvMicRed.setVisibility(View.GONE);
        }
    }

    /**
     * Signs the room and user ids over a TreeMap, so the keys are in sorted order. The first pool
     * entry is used; an empty list shows nothing.
     */
    public void loadPoolData() {
        Map<String, String> paramAll = new TreeMap<>();
        paramAll.put("roomId", MyApplication.getInstance().getRoomMode());
        paramAll.put("userId", MyApplication.getUserId());
        new HttpTask<>(mContext,
                RServices.getRequest(mContext)
                        .getPoolInfo(MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), RequestParamBuilder.getInstance().buildSignedParams(mContext, paramAll)))
                .handleErroResponse(new HttpTask.ResponseErroListener() {

                    private void onPoolLoaded(PoolData poolData) {
                        if (poolData != null && poolData.list != null && poolData.list.size() > 0) {
                            PoolBean poolBean = poolData.list.get(0);
                            getPoolDialog().showAnimDialog(1, poolBean.id, poolData.balance, poolBean.propAmount, poolData);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.showSuccessNotice(mContext, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onPoolLoaded((PoolData) o);
                    }
                });
    }

    /**
     * The click listener is always set. The button is enabled only when public chat is open and
     * the user is not muted; otherwise it shows the muted icon and is disabled.
     */
    public void setupChatButton() {

        mChatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChatDialog("");
            }
        });
        if (chatRoomData.closeChat != 1) {
            mChatImg.setImageResource(R.drawable.icon_room_com);
            mChatImg.setClickable(true);
            if (!chatRoomData.isMute) {
                mChatImg.setImageResource(R.drawable.icon_room_com);
                mChatImg.setClickable(true);
                return;
            }
        }
        mChatImg.setImageResource(R.drawable.icon_room_com_mute);
        mChatImg.setClickable(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 200 with result 200 sends a seat notification. The position extra must parse as
        // an int.
        if (requestCode == 200 && resultCode == 200 && data != null) {

            String userId = data.getStringExtra("UNID");
            String nickName = data.getStringExtra("NICKNAME");
            String position = data.getStringExtra(POSITION_KEY);
            getMicHelper().sendMicroNotification(1, userId, nickName, Integer.parseInt(position));
        }

        if (requestCode == 300 && resultCode == 300 && data != null) {

            String unids = data.getStringExtra("UNID");
            if (unids != null) {
                kickUser(unids);
            }
        }

        // Requests 1001 and 1002 go to the private chat dialog when it exists, otherwise out as an
        // event, and to the menu manager in both cases.
        if (requestCode == 1001 || requestCode == 1002) {
            if (chatRoomDialog != null) {
                chatRoomDialog.onActivityResult(requestCode, resultCode, data);
            } else {
                EventBus.getDefault().post(new RoomPriChatEvent(requestCode, resultCode, data));
            }
            getRoomMenuDialog().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts the small-window event (sticky: the main screen shows it when it comes up) and opens the previous list screen (one of three classes, or
     * MainActivity) without finishing or calling super, so the room stays joined. activityClass is
     * reset to MainActivity afterwards.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().postSticky(new SmallRoomEvent(chatRoomData));
        Intent intent = MyApplication.getInstance().activityClass != null
                ? (MyApplication.getInstance().activityClass == RecommendListActivity.class || MyApplication.getInstance().activityClass == MyPartyActivity.class || MyApplication.getInstance().activityClass == SearchRoomActivity.class ? new Intent(mContext, MyApplication.getInstance().activityClass) : new Intent(mContext, MainActivity.class))
                : new Intent(mContext, MainActivity.class);
        startActivity(intent);
        MyApplication.getInstance().activityClass = MainActivity.class;
        overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
        // Gift events are dropped while minimised; onNewIntent marks the session ready again when
        // the room is reopened.
        MyApplication.setSessionReady(false);
        getRoomGiftManger().destroy();
        getEnterManager().clear();

    }

    @Override
    public void onClick(Dialog dialog, int position) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        // Subscribes for the activity's lifetime; onDestroy unregisters first.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event handlers from reaching views being torn down.
        unregisterEventBus(this);
        if (getChatRoomMessageHandler(this).chatMessageObserver != null) {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(getChatRoomMessageHandler(this).chatMessageObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        }
        getRoomGiftManger().destroy();
        getEnterManager().clear();

        if (chatDialog != null) {
            chatDialog.dismiss();
            chatDialog = null;
        }

        if (giftManager != null) {
            giftManager.releaseControls();
        }
        if (roomMenuDialog != null) {
            roomMenuDialog.release();
        }

        if (gameManager != null) {
            gameManager.dismissTole();
        }

        if (poolDialog != null) {
            poolDialog.releaseDialogs();
        }

        // Drops pending history replays, popups and banner runnables so none runs after the
        // activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both home key codes are consumed with a toast.
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            showErrorToast("KEYCODE_HOME");
            return false;
        } else if (KeyEvent.KEYCODE_MOVE_HOME == keyCode) {
            showErrorToast("KEYCODE_MOVE_HOME");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineEvent(OnLineEvent onLineEvent) {
        getRoomMenuDialog().showCommonList(5, userRole);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyRoomInfoEvent(ModifyRoomInfoEvent event) {
        // Copies cover, name, welcome text and label only into an existing roomData.
        if (event != null) {
            RoomData mRoomDataBean = event.mRoomDataBean;
            if (roomData != null && mRoomDataBean != null) {
                roomData.cover = mRoomDataBean.cover;
                roomData.name = mRoomDataBean.name;
                roomData.welcomeWord = mRoomDataBean.welcomeWord;
                if (roomData.label != null && mRoomDataBean.label != null) {
                    roomData.label.id = mRoomDataBean.label.id;
                    roomData.label.name = mRoomDataBean.label.name;
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil2.i("chatRoomActivity", "onNewIntent - 1");
        super.onNewIntent(intent);
        LogUtil2.i("chatRoomActivity", "onNewIntent - 2");
        MyApplication.setSessionReady(true);
        if (eggView != null) {
            eggView.refreshMoney();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by showPassword, which ignores password events while paused.
        pageState = "onPause";
        LogUtil2.d("-------------- onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the speaker icon from the app-wide flag.
        mIvVoice.setImageResource(MyApplication.getInstance().speakerOff ? R.mipmap.icon_voice_off :
                R.mipmap.icon_voice);
        pageState = "OnResume";
        if (eggView != null) {
            eggView.onResume();
        }

    }

    /**
     * The same rightward swipe check as the chat list, for touches that reach the activity itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = motionEvent.getX();
                // swipe right opens the online user list
                if (touchUpX - touchDownX > DEFAULT_SWIPE_DISTANCE) {
                    OnlineUserDialog onlineUserDialog = new OnlineUserDialog();
                    onlineUserDialog.setRoomParams(5, userRole);
                    onlineUserDialog.show(getSupportFragmentManager(), null);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    @OnClick({R.id.info_layout, R.id.iv_pic, R.id.room_anchor_pic, R.id.tv_topic, R.id.fl_share, R.id.iv_exit, R.id.rl_music, R.id.rl_rank, R.id.tv_play, R.id.gift_history, R.id.iv_members, R.id.iv_voice, R.id.iv_speak, R.id.iv_emoji, R.id.iv_private_chat, R.id.iv_more, R.id.iv_up_mic, R.id.iv_gift, R.id.tv_new_msg})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.tv_new_msg:
                if (mRecyclerChat != null && chatAdapter != null && chatAdapter.getData().size() > 0) {
                    mRecyclerChat.smoothScrollToPosition(chatAdapter.getData().size() - 1);
                }
                break;
            case R.id.iv_pic:
                // The iv_pic avatar goes through seat position 7's handling.
                handleSeatClick(7);
                break;
            case R.id.room_anchor_pic:
                getRoomMenuDialog().showUserCard(chatRoomData.owner.uid, userRole, false);
                break;
            case R.id.tv_topic:
                showTopicPopup();
                break;
            case R.id.fl_share:
                if (chatRoomData == null) {
                    return;
                }
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setRoomId(chatRoomData.getId());
                // The share link carries the room id and the current user id.
                shareDialog.setUrl("https://h5.share.example:9445/share.html?roomId=" + chatRoomData.getId() + "&userId=" + MyApplication.getUserId());
                shareDialog.setTitle("Q萌，与你喜欢的声音不期而遇");
                shareDialog.setDescription(chatRoomData.getRoomName());
                shareDialog.setImageUrl(chatRoomData.owner.headimage);
                shareDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.iv_exit:
                onBackPressed();
                break;
            case R.id.rl_music:
                if (!MyApplication.getInstance().onMic) {
                    showErrorToast("请先上麦");
                    break;
                }
                startActivity(new Intent(this, MySongActivity.class));
                overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
                break;
            case R.id.rl_rank:
                startActivity(new Intent(mContext, GiftRankActivity.class).putExtra("ROOM_ID", roomId));
                overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
                break;
            case R.id.tv_play:
                RoomApi.getInstance().loadRoomMembers(this, roomId, MyApplication.getUserId());
                break;
            case R.id.gift_history:
                getRoomMenuDialog().showGiftHistory();
                break;
            case R.id.iv_members:
                getRoomMenuDialog().showRankList();
                break;
            case R.id.iv_voice:
                // Flips the local flag, the speaker output and the icon, and copies the flag
                // app-wide.
                speakerOff = !speakerOff;
                zegoAudioRoom.enableSpeaker(!speakerOff);
                mIvVoice.setImageResource(speakerOff ? R.mipmap.icon_voice_off :
                        R.mipmap.icon_voice);
                MyApplication.getInstance().speakerOff = speakerOff;
                break;
            case R.id.iv_speak:
                // A muted seat (state 5) cannot toggle its microphone.
                if (MyApplication.getInstance().micSeatState == 5) {
                    ToastUtil.showContextToast(this, "位置已被静音，等待管理员解除");
                } else {
                    getMicHelper().toggleMic();
                }
                break;
            case R.id.iv_emoji:
                if (chatRoomData.isMute) {
                    ToastUtil.showContextToast(this, "您已被禁言~");
                } else if (chatRoomData.closeChat == 1) {
                    ToastUtil.showContextToast(this, "公屏已关闭~");
                } else {
                    int modelNum = -1;
                    // Keeps the last seat index holding the user, or -1 when not seated.
                    for (int i = 0; i < chatRoomData.micList.size(); i++) {
                        if (chatRoomData.micList.get(i).uid != null && chatRoomData.micList.get(i).uid.equals(MyApplication.getUserUnid())) {
                            modelNum = i;
                        }
                    }

                    getRoomMenuDialog().showMagicDialog(userRole, modelNum, chatRoomId, roomId);
                }
                break;
            case R.id.iv_private_chat:
                // Continues only when isClickAllowed(600) returns true.
                if (!ActivityCleaner.isClickAllowed(600)) {
                    return;
                }
                showChatRoomDialog();
                break;
            case R.id.iv_more:
                // A pending seat-0 request opens the menu as role 3.
                getRoomMenuDialog().showToolsMore(micRequestPending ? 3 : userRole);
                break;
            case R.id.iv_up_mic:
                getRoomMenuDialog().showCommonList(4, userRole);
                break;
            case R.id.iv_gift:
                if (MyApplication.getInstance().getYounthPassword().equals("")) {
                    refreshMicGiftList();
                } else {
                    ToastUtil.showContextToast(this, "青少年模式不可打赏");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogCancel() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void platMuteEvent(MuteEvent muteEvent) {
        // Follows the app-wide platformMuted flag, not the event's contents.
        if (MyApplication.platformMuted) {
            mChatImg.setImageResource(R.drawable.icon_room_com_mute);
            mChatImg.setClickable(false);
            chatRoomData.isMute = true;
        } else {
            mChatImg.setImageResource(R.drawable.icon_room_com);
            mChatImg.setClickable(true);
            chatRoomData.isMute = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void privateMesEvent(PrivateMesEvent privateMesEvent) {
        if (privateMesEvent != null && privateMesEvent.user != null) {
            getRoomMenuDialog().showPrivateChat(privateMesEvent.user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void privateMsg(ChatAtEvent atEvent) {
        // Mute and closed chat are both checked before an @-mention dialog opens.
        if (chatRoomData.isMute) {
            ToastUtil.showContextToast(this, "您已被禁言~");
        } else if (chatRoomData.closeChat == 1) {
            ToastUtil.showContextToast(this, "公屏已关闭~");
        } else {
            if (atEvent != null) {
                showChatDialog(atEvent.getUid());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushToMic(PushToMicEvent micEvent) {
        if (micEvent != null) {
            // The current user puts another user on a seat (seat -1, type 2).
            RoomApi.getInstance().assignGuestMic(this, roomId, MyApplication.getUserId(), micEvent.getUid(), -1, 2);
        }
    }

    public void requestMicList() {
        RoomApi.getInstance().loadPageData(mContext, MyApplication.getInstance().getRoomMode(), 1, 50);
    }

    public void syncClockState() {

        // Copies micClock and isClock into the app-wide fields that refreshClockView reads.
        MyApplication.getInstance().micClock = chatRoomData.micClock;
        MyApplication.getInstance().clockState = chatRoomData.isClock;
        refreshClockView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomAttention(EnabledSwitch enabledSwitch) {
        if (enabledSwitch != null) {
            if (enabledSwitch.getEnabled()) {
                roomAttention.setVisibility(View.GONE);
                ToastUtil.showContextToast(this, "房间关注成功");
            } else {
                roomAttention.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomMangerControl(RoomMangerEvent roomMangerEvent) {
        // Type 0 opens settings with the room id, 1, 2 and 5 open lists, 3 music, 4 gift messages,
        // 6 the ear return, 8 charm and 9 the clock switch. Other types do nothing.
        switch (roomMangerEvent.getMangerType()) {
            case 0:
                Intent intent = new Intent(mContext, RoomSettingActivity.class);
                intent.putExtra("model", chatRoomData.getMicModel());
                intent.putExtra("cover", chatRoomData.getCover());
                intent.putExtra("announcement", chatRoomData.getAnnouncement());
                startActivity(new Intent(mContext, RoomSettingActivity.class).putExtra("ROOM_ID", roomId));
                overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
                break;
            case 1:
                getRoomMenuDialog().showCommonList(1, userRole);
                break;
            case 2:
                getRoomMenuDialog().showCommonList(2, userRole);
                break;
            case 3:
                getRoomMenuDialog().showMusicPlay();
                break;
            case 4:
                getRoomMenuDialog().showGiftMsgSet();
                break;
            case 5:
                getRoomMenuDialog().showCommonList(3, userRole);
                break;
            // 设置耳返
            case 6:
                // The preference defaults to true. When it is true, loopback is turned off and
                // false is stored, so the first toggle disables it.
                boolean earOn = SharedPrefsManager.getInstance().getBoolean("roomEar", true);
                if (earOn) {
                    zegoAudioRoom.enableLoopback(false);
                } else {
                    zegoAudioRoom.enableLoopback(true);
                }
                SharedPrefsManager.getInstance().putBoolean("roomEar", !earOn);
                break;
            case 8:
                CharmDialog dialog = new CharmDialog();
                if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    return;
                }
                dialog.setRoomUsers(roomId, chatRoomData.micList);
                dialog.show(getSupportFragmentManager(), null);
                break;
            case 9:
                // Requests the opposite of the current micClock: 1 sends 0, anything else sends 1.
                int clockOpen = MyApplication.getInstance().micClock == 1 ? 0 : 1;
                RoomApi.getInstance().setRoomOpenState(this, roomId, clockOpen);
                break;
            default:
                break;
        }
    }

    /**
     * The clock button is hidden, with seat timers shown, unless the user is host or owner and
     * micClock is 1. When visible, the label follows clockState, and a local cancel label is kept
     * while the clock is stopped.
     */
    public void refreshClockView() {

        if (!MyApplication.getInstance().isRoomHost && !isOwnerUid(MyApplication.getUserId()) || MyApplication.getInstance().micClock != 1) {
            tvTimeClock.setVisibility(View.GONE);
            tvTimeClock.setText("开始计时");
            micAdapter.hideTimer = false;
            micAdapter.notifyDataSetChanged();
        } else {

            tvTimeClock.setVisibility(View.VISIBLE);

            if (MyApplication.getInstance().clockState == 1) {
                tvTimeClock.setText("取消计时");
            } else {
                if (!tvTimeClock.getText().equals("取消计时")) {
                    tvTimeClock.setText("开始计时");
                }
            }

            tvTimeClock.setOnClickListener(view -> onClockClick(view));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMagicEmoji(MagicEvent magicEvent) {
        if (magicEvent != null && magicEvent.magicBean != null) {
            getGameManager().onGameResult(magicEvent.magicBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMagicEmoji(ToleEvent toleEvent) {
        getGameManager().showTole(toleEvent.gameType, toleEvent.eid);
    }

    /**
     * Gift dialog for one pre-checked receiver, with an empty RoomUserBean at index 0 as in
     * refreshMicGiftList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftDialog(DonateEvent event) {
        ArrayList<RoomUserBean> list = new ArrayList<>();
        event.user.isChecked = true;
        list.add(event.user);
        list.add(0, new RoomUserBean());
        getRoomGiftManger().showGiftDialog(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHandGiftEvent(HandGiftEvent event) {
        showGiftAnim(event.gift);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent passwrodDialogEvent) {
        if (passwrodDialogEvent == null) {
            return;
        }
        // Ignored while paused.
        if ("onPause".equals(pageState)) {
            return;
        }
        passwordEvent = passwrodDialogEvent;

        // For the current room it joins at once, using the stored room type as the password.
        if (MyApplication.getInstance().getRoomMode().equals(passwrodDialogEvent.roomNo)) {
            joinRoomWithPassword("" + passwrodDialogEvent.roomNo, MyApplication.getInstance().getRoomType());
        }

        // Reuses a dialog that is already showing; otherwise a new one is created.
        if (passwordDialog == null || !passwordDialog.isShowing()) {
            passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, this);
        }
        passwordDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toAppRechargeEvent(JsCallEvent event) {
        Intent intent = new Intent(this, WalletActivity.class);
        intent.putExtra("IS_FROM_CHAT_ROOM", true);
        intent.putExtra("IS_FROM_CHAT_ROOM_GAME", true);
        startActivity(intent);
        overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toCardEvent(UserClickEvent cardEvent) {
        if (cardEvent != null) {
            getRoomMenuDialog().showUserCard(cardEvent.uid, userRole, isSelfUid(cardEvent.uid));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClockEvent(ClockEvent clockEvent) {
        // State 2 means running, 3 stopped, and 1 changes nothing.
        if (clockEvent.state != 1) {
            if (clockEvent.state == 2) {
                tvTimeClock.setText("取消计时");
                MyApplication.getInstance().clockState = 1;
                chatRoomData.isClock = 1;
            } else if (clockEvent.state == 3) {
                tvTimeClock.setText("开始计时");
                MyApplication.getInstance().clockState = 0;
                chatRoomData.isClock = 0;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userOffLineEvent(RoomUserList roomUserList) {
        setupOnLineList(roomUserList.getUsers(), roomUserList.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void welComeEvent(WelcomeEvent welcomeEvent) {
        ChatRoomBean chatRoomBean = new ChatRoomBean();
        chatRoomBean.type = 2;
        chatRoomBean.headUrl = MyApplication.getUserInfo().headImage;
        chatRoomBean.userLevel = MyApplication.getUserInfo().level;
        chatRoomBean.nickname = MyApplication.getUserInfo().nickname;
        chatRoomBean.unid = MyApplication.getUserInfo().uid;
        chatRoomBean.sex = MyApplication.getUserInfo().sex;
        chatRoomBean.roleType = userRole;
        if (MyApplication.getUserInfo().strutNumber != null && !MyApplication.getUserInfo().strutNumber.equals("") && !MyApplication.getUserInfo().strutNumber.equals("null")) {
            chatRoomBean.strutNumber = "" + MyApplication.getUserInfo().strutNumber;
        }
        chatRoomBean.content = "欢迎 @" + welcomeEvent.getCustomBean().nickname;
        chatAdapter.addMessage(chatRoomBean);
        scrollToBottom();
        chatAdapter.notifyDataSetChanged();
        sendRoomMessage(chatRoomBean);
    }

}
