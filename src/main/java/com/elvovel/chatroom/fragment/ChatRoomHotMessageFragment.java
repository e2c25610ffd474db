/*
 * Runs a chat room screen: a message list, an input panel, and a collapsible card that pins one
 * hot message, filled either from the server by loadHeadline or from an EventBus HotUserInfoBean
 * event. setupSession must be called after onCreateView, because initPanels and showHeadline use
 * rootView and the bound views. An outgoing message passes through sendMessage: a 15 s cooldown, a
 * blank check, a youth-mode check, a mute check, a signed server word check, and then both a
 * hot-chat HTTP post and the SDK send. The static headlineSelected flag, toggled by the toutiao_iv
 * click, decides the isHeadline value of every post. pendingMessage lets the server's confirm
 * dialog resend the last text.
 */
package com.elvovel.chatroom.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.chatroom.ChatRoomSessionCustomization;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.chatroom.module.ChatRoomInputPanel;
import com.netease.nim.uikit.business.chatroom.module.ChatRoomMsgListPanel;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.entity.HotChatBean;
import com.elvovel.chatroom.entity.HotDanmuListInfo;
import com.elvovel.chatroom.entity.event.HotUserInfoBean;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ModuleProxy because the Container built in initPanels passes this fragment to both
 * panels, which then call back into sendMessage, onInputPanelExpand, isLongClickEnabled and
 * shouldCollapseInputPanel.
 */
public class ChatRoomHotMessageFragment extends TFragment implements ModuleProxy {

    /**
     * What codes for the handler below: the first hides the price label, the second scrolls the
     * list to its last item.
     */
    private static final int MSG_HIDE_HEADLINE_PRICE = 1;
    private static final int MSG_SCROLL_TO_BOTTOM = 2;
    /**
     * Static, so it is shared by every instance. setupSession resets it to false, onViewClicked
     * flips it, and sendMessage and createConfirmDialog read it when posting.
     */
    protected static boolean headlineSelected;
    /**
     * Read only by buildCustomActions, which runs only when inputPanel is first created, so it
     * must be set before the first setupSession call.
     */
    private static ChatRoomSessionCustomization customization;
    @BindView(R.id.toutiao_iv)
    ImageView toutiaoIv;
    @BindView(R.id.level_tv_grade)
    TextView level_tv_grade;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.toutiao_price)
    TextView toutiao_price;
    @BindView(R.id.send_hot_price)
    TextView mSendHotPrice;
    /**
     * Set by the loadHeadline response or by sendHotShow. showHeadline(true) dereferences it, so
     * it must be non-null before the card is shown.
     */
    HotUserInfoBean hotUserInfo;
    @BindView(R.id.hot_chat_fl)
    FrameLayout hotChatFl;
    protected View rootView;
    Unbinder unbinder;
    @BindView(R.id.toutiao_messaget_avator)
    CircleImageView toutiaoMessagetAvator;
    @BindView(R.id.toutiao_contex)
    TextView toutiaoContex;
    @BindView(R.id.toutiao_name)
    TextView toutiaoName;
    protected ChatRoomMsgListPanel msgListPanel;
    protected ChatRoomInputPanel inputPanel;
    protected AitManager aitManager;

    /**
     * Holds the last message given to sendMessage, so the confirm dialog can post that text again.
     */
    IMMessage pendingMessage;
    private String sessionId;
    /**
     * True between the first tick and the finish of cooldownTimer; sendMessage refuses to send
     * while it is set.
     */
    private boolean inCooldown = false;

    /**
     * Runs 15000 ms with 1000 ms ticks. start() itself does not set the flag; the first onTick
     * does, and onFinish clears it about 15 s later.
     */
    private CountDownTimer cooldownTimer = new CountDownTimer(1000 * 15, 1000) {
        public void onTick(long millisUntilFinished) {
            inCooldown = true;
        }

        public void onFinish() {
            inCooldown = false;

        }
    };

    /**
     * Created with the default constructor, so it uses the looper of the thread that builds the
     * fragment. onDestroyView drops its pending messages before the views are unbound.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                // Posted 1500 ms after onViewClicked shows the price label. The null check covers
                // a view that has already been unbound.
                case MSG_HIDE_HEADLINE_PRICE:
                    if (mSendHotPrice != null) {
                        mSendHotPrice.setVisibility(View.GONE);
                    }
                    break;

                // Posted 400 ms after the card expands, so the newest message stays in view. It
                // scrolls only when the adapter holds more than one item.
                case MSG_SCROLL_TO_BOTTOM:
                    if (msgListPanel != null && msgListPanel
                            .messageListView != null && msgListPanel
                            .adapter != null) {
                        if (msgListPanel.adapter.getData() != null && msgListPanel
                                .adapter.getData().size() > 1) {
                            msgListPanel.messageListView
                                    .scrollToPosition(msgListPanel.adapter
                                            .getBottomDataPosition());
                        }
                    }

                    break;
            }
        }
    };

    /**
     * 消息接收观察者
     */
    Observer<List<ChatRoomMessage>> chatRoomMessageObserver =
            new Observer<List<ChatRoomMessage>>() {
                @Override
                public void onEvent(List<ChatRoomMessage> messages) {
                    // Registered in setupSession and unregistered in onDestroy. Empty or null
                    // batches are dropped. msgListPanel is created in initPanels within the same
                    // setupSession call that registers this observer.
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    msgListPanel.onIncomingMessage(messages);
                }
            };

    /**
     * Returns the message unchanged unless an AitManager exists, the message is not already a
     * robot message, and a robot account was mentioned. Otherwise it builds a robot message that
     * keeps the original text and uses the text with the mention removed as its content.
     */
    private ChatRoomMessage convertToRobotMessage(ChatRoomMessage message) {
        if (aitManager == null) {
            return message;
        }

        // check msg type
        if (message.getMsgType() == MsgTypeEnum.robot) {
            return message;
        }

        // check ait robot
        String robotAccount = aitManager.getAitRobot();
        if (TextUtils.isEmpty(robotAccount)) {
            return message;
        }

        String text = message.getContent();
        String content = aitManager.removeRobotAitString(text, robotAccount);
        // If removing the mention leaves nothing, a single space is used so the robot content is
        // never empty.
        content = content.equals("") ? " " : content;

        return ChatRoomMessageBuilder.createRobotMessage(sessionId, robotAccount, text, "01", content,
                null, null);
    }

    /**
     * Animates the layout height from its current value to 0. If the view has not been laid out
     * yet (height 0), it is measured unconstrained to get its natural height. The final layout
     * height stays 0, so showing the card again must expand it explicitly.
     */
    public static void collapseView(final View view) {
        if (view == null) {
            return;
        }

        int startHeight = view.getHeight();
        // 获取控件高度
        if (startHeight == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            startHeight = view.getMeasuredHeight();
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                Integer value = (Integer) animation.getAnimatedValue();
                params.height = value;
                view.setLayoutParams(params);
            }
        });
        valueAnimator.start();
    }

    /**
     * Ignores a null view or a negative height. Otherwise it writes each animated value into
     * layoutParams.height. For example, 0 to 372 px grows the view frame by frame up to 372 px.
     */
    public static void animateViewHeight(final View viewToAnimate, final int start_height, final int final_height) {
        if (viewToAnimate == null || start_height < 0 || final_height < 0) {
            return;
        }
        ValueAnimator anim = ValueAnimator.ofInt(start_height, final_height);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = viewToAnimate.getLayoutParams();
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                viewToAnimate.setLayoutParams(layoutParams);
            }
        });
        anim.start();
    }

    // 该类提供的自定义，须在init前设置才有效
    public static void setCustomization(ChatRoomSessionCustomization customization) {
        ChatRoomHotMessageFragment.customization = customization;
    }

    /**
     * Posts the text to the hot-chat endpoint, with isHeadline 1 or 0 and the given bizid. A first
     * attempt passes an empty bizid; a resend from the confirm dialog passes the id returned by
     * the server. Failures are ignored.
     */
    private void sendHotChat(String content, final int headline, String bizid) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(getActivity());
        map.put("userId", MyApplication.getUserId() + "");
        map.put("content", content);
        map.put("isHeadline", headline + "");
        map.put("bizid", bizid);
        // The signature is computed over the map as it stands, so every parameter must be put
        // before this line.
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(getActivity(), map));
        BaseTask<HotChatBean> task = new BaseTask<>(getActivity(), RServices.get(getActivity()).onPushHotChat(map));
        task.handleNoBaseResponse(new BaseTask.ResponseListener<HotChatBean>() {
            @Override
            public void onSuccess(HotChatBean loginInfoNomal) {
                onHotChatResponse(loginInfoNomal);
            }

            @Override
            public void onFail() {

            }

            protected void onHotChatResponse(HotChatBean headlineInfo) {
                if (headlineInfo != null) {
                    // Code 66 opens a two-button dialog whose continue button resends
                    // pendingMessage with the bizid from the response data. Code 107 opens a
                    // dialog whose confirm button opens WalletActivity. Any other non-empty server
                    // message is shown as a toast.
                    if (headlineInfo.getCode() == 66) {
                        createConfirmDialog(headlineInfo.getMessage(), headlineInfo.getData()).show(getChildFragmentManager(), null);
                    } else if (headlineInfo.getCode() == 107) {
                        ConfirmDialog.show(getActivity(), headlineInfo.getMessage(), "取消", "去充值", "提示", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Rapid repeat taps and taps while offline are ignored, so the
                                // wallet screen is not stacked or opened without a network.
                                if (RapidTapGuard.isRapidTap() || !NetworkUtils.isNetworkAvailable(getActivity())) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), WalletActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else if (headlineInfo.getMessage() != null && !headlineInfo.getMessage().equals("") && getContext() != null) {
                        ToastHelper.showToast(getContext(), headlineInfo.getMessage());
                    }
                }
            }
        });
    }

    // 注册/注销消息接收观察者
    private void observeIncomingMessages(boolean register) {
        // The same observer instance must be passed with true and with false, so the unregister
        // call in onDestroy matches the registration made in setupSession.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomMessageObserver, register);
    }

    // 初始化消息收发模块
    private void initPanels() {
        // A new Container carries the current sessionId. Existing panels are reloaded with it
        // instead of rebuilt, so a later setupSession for another room reuses the same views.
        Container container = new Container(getActivity(), sessionId, SessionTypeEnum.ChatRoom, this);

        if (msgListPanel == null) {
            msgListPanel = new ChatRoomMsgListPanel(container, rootView);
        } else {
            msgListPanel.reload(container);
        }

        if (inputPanel == null) {
            // Custom actions are only supplied at creation; the reload path passes null.
            inputPanel = new ChatRoomInputPanel(container, rootView, buildCustomActions(), false);
        } else {
            inputPanel.reload(container, null);
        }

        // The mention manager is created only when both options are on. When they are off,
        // aitManager stays null, and convertToRobotMessage and onItemFooterClick skip their work.
        if (NimUIKitImpl.getOptions().aitEnable && NimUIKitImpl.getOptions().aitChatRoomRobot) {
            if (aitManager == null) {
                aitManager = new AitManager(getContext(), null, false);
            }
            // Links the two both ways: the manager watches the input text, and the input panel
            // receives the manager's text changes.
            inputPanel.addAitTextWatcher(aitManager);
            aitManager.setTextChangeListener(inputPanel);
        }

        // Tapping the card opens PersonActivity with the shown user's uid as a string extra. Until
        // hotUserInfo is set, the tap does nothing.
        hotChatFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotUserInfo != null) {
                    startActivity(new Intent(getContext(), PersonActivity.class).putExtra("OTHER_USER_ID", "" + hotUserInfo.getUid()));
                }
            }
        });
    }

    /**
     * Copies the current user's profile fields into a map, which sendMessage attaches as both the
     * remote and the local extension. strutNumber is added only when it is non-null, non-empty and
     * not the literal text "null".
     */
    private Map<String, Object> buildUserExtension() {

        Map<String, Object> ext = new HashMap<>();
        ext.put("id", MyApplication.getUserInfo().unid);
        ext.put("nickname", MyApplication.getUserInfo().nickname);
        ext.put("headImage", MyApplication.getUserInfo().headImage);
        ext.put("sex", MyApplication.getUserInfo().sex);
        ext.put("level", MyApplication.getUserInfo().level);
        ext.put("userId", MyApplication.getUserInfo().id + "");
        if (MyApplication.getUserInfo().strutNumber != null && !MyApplication.getUserInfo().strutNumber.equals
                ("") && !MyApplication.getUserInfo().strutNumber.equals("null")) {
            ext.put("strutNumber", MyApplication.getUserInfo().strutNumber + "");
        }
        return ext;
    }

    // 操作面板集合
    private List<BaseAction> buildCustomActions() {
        List<BaseAction> actions = new ArrayList<>();
        if (ChatRoomHotMessageFragment.customization != null) {
            actions.addAll(ChatRoomHotMessageFragment.customization.actions);
        }

        return actions;
    }

    /**
     * Only the left button gets a listener; it resends the pending text with the current
     * headlineSelected value and the server-supplied bizid. It needs pendingMessage to be set,
     * which sendMessage does before any post.
     */
    public TwoButtonDialog createConfirmDialog(String tip, final String bizid) {
        TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setRightText("取消");
        dialog.setLeftText("继续发送");
        dialog.setContent(tip);
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHotChat(pendingMessage.getContent(), headlineSelected ? 1 : 0, bizid);
            }
        });
        return dialog;
    }

    /**
     * Order matters: the id must be stored before initPanels builds the Container, and the
     * headline flag is reset before the panels or the card can read it.
     */
    public void setupSession(String sessionId) {
        this.sessionId = sessionId;
        ChatRoomHotMessageFragment.headlineSelected = false;
        observeIncomingMessages(true);
        initPanels();
        loadHeadline();
    }

    /**
     * The show path makes the card visible, expands it from 0 to 124 dp, and fills the name,
     * emoji-tagged content, price, level badge, sex icon and avatar. The badge is set only for a
     * nonzero level, so a level of 0 keeps the previous badge. Sex value 1 picks the man icon; any
     * other value picks the woman icon.
     */
    public void showHeadline(boolean show) {
        if (show) {
            if (hotChatFl != null) {
                hotChatFl.setVisibility(View.VISIBLE);
            }
            // 124 dp is converted to pixels for the screen, for example 372 px at density 3.0.
            animateViewHeight(hotChatFl, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 124, getResources().getDisplayMetrics()));
            toutiaoName.setText(hotUserInfo.getNickname());
            toutiaoContex.setText(MoonUtil.makeSpannableStringTags(getContext(), hotUserInfo.getContent(), .45f, 0xffffffff), TextView.BufferType.SPANNABLE);
            toutiao_price.setText("本条" + hotUserInfo.getFee() + "萌币");
            if (hotUserInfo.getLevel() != 0) {
                level_tv_grade.setBackgroundResource(CommonUtils.getLevelIcon(hotUserInfo.getLevel()));
                level_tv_grade.setText("" + hotUserInfo.getLevel());
            }
            if (1 == hotUserInfo.getSex()) {
                iv_sex.setImageDrawable(getResources().getDrawable(R.drawable.ic_man));
            } else {
                iv_sex.setImageDrawable(getResources().getDrawable(R.drawable.ic_woman));
            }
            ImageLoader2.loadImage(getActivity(), toutiaoMessagetAvator, hotUserInfo.getHeadimage(), R.drawable.icon_avatar_default);
            // Scrolls after the expand animation has had time to run, since the list area shrinks
            // as the card grows.
            handler.sendEmptyMessageDelayed(MSG_SCROLL_TO_BOTTOM, 400);
        } else {
            collapseView(hotChatFl);
        }
    }

    /**
     * Lets the input panel, then the message list, consume the back press. false means the host
     * should handle it.
     */
    public boolean handleBack() {
        if (inputPanel != null && inputPanel.collapse(true)) {
            return true;
        }
        if (msgListPanel != null && msgListPanel.onBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * Sends only the base parameters plus their signature. A response with a headline copies its
     * fields into a new bean and shows the card. A response without one collapses the card. A null
     * response or a failure leaves the card as it is.
     */
    public void loadHeadline() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(getActivity());
        map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(getActivity(), map));
        BaseTask<HotDanmuListInfo> task = new BaseTask<>(getActivity(), RServices.get(getActivity()).getHostDanmuList(map));
        task.handleNoBaseResponse(new BaseTask.ResponseListener<HotDanmuListInfo>() {
            @Override
            public void onSuccess(HotDanmuListInfo loginInfoNomal) {
                onDanmuResponse(loginInfoNomal);
            }

            @Override
            public void onFail() {

            }

            protected void onDanmuResponse(HotDanmuListInfo headlineInfo) {
                if (headlineInfo != null) {
                    HotUserInfoBean bean = new HotUserInfoBean();
                    if (headlineInfo.getData() != null && headlineInfo.getData().getHeadLine() != null) {
                        bean.setContent(headlineInfo.getData().getHeadLine().getContent());
                        // String concatenation turns a null nickname or image into the text "null"
                        // rather than null.
                        bean.setNickname("" + headlineInfo.getData().getHeadLine().getNickname());
                        bean.setHeadimage("" + headlineInfo.getData().getHeadLine().getHeadimage());
                        bean.setLevel(headlineInfo.getData().getHeadLine().getLevel());
                        bean.setSex(headlineInfo.getData().getHeadLine().getSex());
                        bean.setFee(headlineInfo.getData().getHeadLine().getFee());
                        bean.setUid(headlineInfo.getData().getHeadLine().getUid());
                        hotUserInfo = bean;
                        showHeadline(true);
                    } else {
                        showHeadline(false);
                    }
                }
            }
        });
    }

    /**
     * Collapses the input panel if it exists. The false argument is the one
     * shouldCollapseInputPanel uses.
     */
    public void collapseInputPanel() {
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }
    }

    public void onHeadlineDismissed() {

    }

    @Override
    public boolean isLongClickEnabled() {
        // Blocks long clicks on messages while the input panel is recording. inputPanel must
        // already exist.
        return !inputPanel.isRecording();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Results go to the mention manager first, then to the input panel, so both see every request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (aitManager != null) {
            aitManager.onActivityResult(requestCode, resultCode, data);
        }
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds the views. EventBus registration is guarded because EventBus throws
        // if the same subscriber registers twice, for example when the view is recreated for the
        // same instance.
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The price label starts hidden; only onViewClicked shows it.
        if (mSendHotPrice != null) {
            mSendHotPrice.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Undoes setupSession and onCreateView: stops receiving messages, releases the list panel,
        // clears any mention, and cancels and drops the cooldown timer.
        super.onDestroy();
        observeIncomingMessages(false);
        if (msgListPanel != null) {
            msgListPanel.onDestroy();
        }
        if (aitManager != null) {
            aitManager.reset();
        }
        if (cooldownTimer != null) {
            cooldownTimer.cancel();
            cooldownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending hide and scroll messages are removed before unbinding, so they never run against
        // unbound views.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onInputPanelExpand() {
        // Keeps the newest message visible when the input panel opens.
        msgListPanel.scrollToBottom();
    }

    /**
     * Assumes the footer belongs to a robot message, since the attachment is cast to
     * RobotAttachment. The robot's name is inserted as a mention at the cursor.
     */
    @Override
    public void onItemFooterClick(IMMessage message) {
        if (aitManager != null) {
            RobotAttachment attachment = (RobotAttachment) (message.getAttachment());
            NimRobotInfo info = NimUIKit.getRobotInfoProvider().getRobotByAccount(attachment.getFromRobotAccount());
            aitManager.insertAitRobot(info.getAccount(), info.getName(), inputPanel.getEditSelectionStart());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both panels are paused, but on resume only the list panel is notified.
        if (inputPanel != null) {
            inputPanel.onPause();
        }

        if (msgListPanel != null) {
            msgListPanel.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (msgListPanel != null) {
            msgListPanel.onResume();
        }
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    /**
     * Toggles the shared headline flag and its icon. Selecting it shows the price from the user
     * info for 1500 ms; deselecting it hides the price at once.
     */
    @OnClick({R.id.toutiao_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toutiao_iv:
                if (!ChatRoomHotMessageFragment.headlineSelected) {
                    ChatRoomHotMessageFragment.headlineSelected = true;
                    toutiaoIv.setImageResource(R.drawable.toutiao_select_icon);
                    mSendHotPrice.setText("本条" + MyApplication.getUserInfo().headlinePrice + "萌币");
                    if (mSendHotPrice != null) {
                        mSendHotPrice.setVisibility(View.VISIBLE);
                    }
                    handler.sendEmptyMessageDelayed(MSG_HIDE_HEADLINE_PRICE, 1500);

                } else {
                    ChatRoomHotMessageFragment.headlineSelected = false;
                    toutiaoIv.setImageResource(R.drawable.toutiao_hide_select_icon);
                    if (mSendHotPrice != null) {
                        mSendHotPrice.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. A null event collapses the card; any other event replaces
     * hotUserInfo and shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendHotShow(HotUserInfoBean event) {
        boolean hasHotUser = false;
        if (event != null) {
            hotUserInfo = event;
            hasHotUser = true;
        }
        showHeadline(hasHotUser);
    }

    /**
     * Always returns true, whether the message was sent, rejected or throttled. The extension is
     * attached before the checks, so the same finalMsg is used by every later branch.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {
        pendingMessage = (ChatRoomMessage) msg;
        // 构造待发送的消息
        ChatRoomMessage message = (ChatRoomMessage) msg;
        final ChatRoomMessage finalMsg = convertToRobotMessage(message);
        NimUIKit.getChatRoomProvider().getChatRoomMember(sessionId, NimUIKit.getAccount());
        finalMsg.setRemoteExtension(buildUserExtension());
        finalMsg.setLocalExtension(buildUserExtension());
        if (!inCooldown) {

            if (cooldownTimer != null) {
                cooldownTimer.cancel();
            }
            // The cooldown restarts before the content checks, so even a blank or rejected message
            // starts the 15 s wait.
            cooldownTimer.start();

            if (msg.getContent().trim().equals("")) {
                ToastUtil.show(getContext(), "消息不能为空");
            } else if (!"".equals(MyApplication.getInstance().getYounthPassword()) && headlineSelected) {
                ToastUtil.show(getContext(), "当前为青少年模式，无法发送头条");
            } else if (!MyApplication.getInstance().platformMuted) {

                // The TreeMap keeps keys sorted for the signature. The values passed to checkWord must be
                // the same ones put here.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("word", "" + msg.getContent());
                map.put("type", "2");
                map.put("toUid", MyApplication.getUserId());
                HttpTask<Object> wordCheckTask = new HttpTask<>(
                        getContext(), RServices.getRequest(getContext())
                        .checkWord(msg.getContent(), "2", MyApplication.getUserId(),
                                RequestParamBuilder.getInstance().buildSignedParams(getContext(), map)));
                // The word check decides the path. On success, the text is posted as hot chat with
                // an empty bizid and also sent through the SDK. On failure with code 109, the
                // message is only added to the local list. Any other failure shows the server's
                // message.
                wordCheckTask.handleCodeResponse(new HttpTask.ResponseCodeListener<Object>() {

                    @Override
                    public void onSuccess(Object event) {

                        sendHotChat(msg.getContent(), headlineSelected ? 1 : 0, "");
                        NIMClient.getService(ChatRoomService.class).sendMessage(finalMsg,
                                false).setCallback(new RequestCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                onSendSuccess((Void) o);
                            }

                            protected void onSendSuccess(Void success) {

                            }

                            @Override
                            public void onFailed(int code) {
                                // Codes 13004 and 13006 each get their own toast text; any other
                                // code is shown with its number.
                                if (code == 13004) {
                                    ToastHelper.showToast(NimUIKit.getContext(), "用户被禁言");
                                } else if (code == 13006) {
                                    ToastHelper.showToast(NimUIKit.getContext(), "全体禁言");
                                } else {
                                    ToastHelper.showToast(NimUIKit.getContext(), "消息发送失败：code:" + code);
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastHelper.showToast(NimUIKit.getContext(), "消息发送失败！");
                            }
                        });
                        // The message is added to the list right after the send is requested,
                        // without waiting for the SDK callback.
                        msgListPanel.onMsgSend(finalMsg);
                    }

                    @Override
                    public void onFail(String message, int code) {
                        if (code == 109) {
                            msgListPanel.onMsgSend(finalMsg);
                        } else {
                            ToastUtil.showError(getContext(), message);
                        }

                    }
                });

                // The mention is cleared as soon as the word check is queued, not after its
                // response.
                if (aitManager != null) {
                    aitManager.reset();
                }
                return true;
            } else {
                ToastUtil.show(getContext(), "您现在被全平台禁言中无法发言");

            }
        } else {
            // Shown while inCooldown is true; this message is not sent or posted.
            ToastUtil.show(getContext(), "15s内不能重复发送哦~");
        }
        return true;
    }
}
