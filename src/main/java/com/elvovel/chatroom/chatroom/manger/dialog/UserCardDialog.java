/*
 * Displays a bottom-anchored card for one chat-room member loaded from the server, with actions to
 * open their page, mention them, message, tip, follow, report or manage them. The caller passes
 * the target id, the viewer's role, a host flag, a position and an extra value through setUserInfo
 * before the card is shown. initData then requests the member, and showUserInfo fills the views
 * and wires the click handlers. Several actions post an EventBus event for another screen to
 * handle and then dismiss, while others start an activity. Between onCreate and onDestroy the
 * dialog also listens for EnabledToggle events to keep the follow label current.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.GlideApp;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.activity.ReportRoomActivity;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.ChatAtEvent;
import com.elvovel.chatroom.chatroom.event.DonateEvent;
import com.elvovel.chatroom.chatroom.event.EnabledToggle;
import com.elvovel.chatroom.chatroom.event.PrivateMesEvent;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.entity.constant.ChatMsgExtKey;
import com.elvovel.chatroom.entity.event.MangeMangerEvent;
import com.elvovel.chatroom.entity.event.MangerEvent;
import com.elvovel.chatroom.fragment.PrivateMsgChatFragment;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCardDialog extends BaseDialogFragment {


    /**
     * Compared with the member's role in showUserInfo to decide whether the manage button appears.
     */
    private int viewerRole; //查看者的角色
    @BindView(R.id.tv_manger)
    TextView mangerView;
    private RoomUserBean userBean;
    /**
     * Derived from inChatRoomPower in showUserInfo and read again by onMangerClick to choose which
     * event to post.
     */
    int role;
    private boolean isHost;
    private String userId;
    /**
     * Set from the loaded relation and later from EnabledToggle events; it decides the follow
     * label text.
     */
    private boolean isFollowing ;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.iv_pic)
    CircleImageView headView;
    @BindView(R.id.tv_user_name)
    TextView tvName;
    @BindView(R.id.tv_user_desc)
    TextView tvInfo;
    @BindView(R.id.tv_user_code)
    TextView idCode;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.light_hao_iv)
    ImageView mLightHaoiv;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_user_attention)
    TextView userAttention;
    @BindView(R.id.iv_user_manger)
    TextView mangerIcon;
    @BindView(R.id.tv_user_level)
    TextView userLevel;

    @BindView(R.id.rl_home_page)
    RelativeLayout rlHomePage;//ta的主页
    private int extra;


    /**
     * These values equal the inChatRoomPower codes handled in showUserInfo; any code not listed
     * there leaves the role at ROLE_NORMAL.
     */
    public static final int ROLE_NORMAL = 0; //普通用户
    public static final int ROLE_MANAGER = 1;//房管
    public static final int ROLE_OWNER = 3; //房主
    public static final int ROLE_SUPER = 9;


    /**点击查看他人的主页*/

    private void openPersonPage(View view) {


        // Needs a loaded member with a uid; before loading finishes, a tap does nothing and the
        // card stays open.
        if (userBean != null && userBean.uid != null){

            if (getContext() != null){
                Intent intent = new Intent(getContext(), PersonActivity.class);
                intent.putExtra("OTHER_USER_ID",userBean.uid);
                intent.putExtra("IS_FROM_CHAT_ROOM",true);
                startActivity(intent);
            }
            dismiss();
        }
    }

    /**
     * -1 means no position; manager-on-manager management needs a position of 0 or more.
     */
    private int position = -1;

    @Override
    protected int getLayoutRes() {
        // Besides returning the layout, this applies the centerAnim window animation, so
        // getDialog() must already exist when the base class asks for the layout.
        getDialog().getWindow().setWindowAnimations(R.style.centerAnim);
        return R.layout.dialog_user_card;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // onReady runs before the request; the views are filled only when the response arrives.
        onReady();
        loadUserInfo();
    }

    /**
     * Call before showing the card, because loadUserInfo sends userId at creation and showUserInfo
     * reads the rest. For example, ("42", ROLE_MANAGER, false, 3, 0) targets member 42 for a
     * manager viewer at position 3.
     */
    public void setUserInfo(String userId, int viewerRole, boolean isHost,int postion,int extra) {
        this.userId = userId;
        this.viewerRole = viewerRole;
        this.isHost = isHost;
        this.position = postion;
        this.extra = extra;
    }

    /**
     * 打开私信会话窗口
     */

    PrivateMsgChatFragment chatFragment;

    /**
     * Reuses one PrivateMsgChatFragment: it returns early if that fragment's dialog is showing,
     * otherwise it sets the peer from the loaded member's uid and nickname with the current user's
     * head image, and shows it. Needs userBean loaded.
     */
    public void openPrivateChat() {
        String otherId = userBean.uid;
        String nickname = userBean.nickname;
        MyApplication.getUserId();
        String otherImgUrl = MyApplication.getUserInfo().headImage;
        if (chatFragment != null && chatFragment.dialog.isShowing()) return;
        if (chatFragment == null) {
            chatFragment = new PrivateMsgChatFragment();
        }
        chatFragment.setPeerInfo(otherId, nickname, otherImgUrl);
        // Showing a DialogFragment that is already added throws IllegalStateException, so the
        // fragment is shown only when it is not added, visible or being removed.
        if (!chatFragment.isAdded() && !chatFragment.isVisible() && !chatFragment.isRemoving()){
            chatFragment.show(getChildFragmentManager(), "PrivateMsgChatFragment");
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; codes 1001 and 1002 go to the chat fragment if one was
        // created, and other codes are dropped.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
            case 1002:
                if (chatFragment != null) chatFragment.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; roomAttention is the @Subscribe method EventBus
        // delivers to, on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * 关注状态变化时刷新关注按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomAttention(EnabledToggle event) {
        if (event == null) return;
        // Takes the new state straight from the event and relabels the follow button.
        isFollowing = event.getEnabled();
        userAttention.setText(isFollowing ? "已关注" : "关注");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Anchors the card to the bottom at full width with no dimming and a transparent
        // background, reapplied on every start.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.dimAmount = 0.0f;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(windowParams);


    }


    /**
     * Fills the views from the loaded bean and sets every click listener used by the card, so
     * those buttons respond only after the request succeeds.
     */
    private void showUserInfo(final RoomUserBean userBean) {
        if (getContext() != null) {
            GlideApp.with(getContext())
                    .load(userBean.headimage)
                    .dontAnimate()
                    .error(R.drawable.icon_avatar_default)
                    .into(headView);
        }

        tvName.setText(userBean.nickname);

        // A non-null, non-empty strutNumber shows the icon; null or "" hides it.
        if (userBean.strutNumber != null && !userBean.strutNumber.equals("")){
            mLightHaoiv.setVisibility(View.VISIBLE);
        }else {
            mLightHaoiv.setVisibility(View.GONE);
        }

        rlHomePage.setOnClickListener(this::onHomePageClick);
        headView.setOnClickListener(this::onHeadClick);


        // Reset before the switch so that unknown codes keep ROLE_NORMAL with the badge hidden.
        role = ROLE_NORMAL;

        mangerIcon.setVisibility(View.GONE);
        switch (userBean.inChatRoomPower){

            case 0://普通用户
                role = ROLE_NORMAL; //普通用户
                break;
            case 1://房间管理员

                role = ROLE_MANAGER;//管理员
                mangerIcon.setVisibility(View.VISIBLE);
                mangerIcon.setText("房管");
                break;
            case 3://房主
                role = ROLE_OWNER;//房主
                mangerIcon.setVisibility(View.VISIBLE);
                mangerIcon.setText("房主");
                break;
            // The super role shows the badge without setting its text, so it keeps whatever text
            // the layout gave it.
            case 9:
                role=ROLE_SUPER;//超级管理员
                mangerIcon.setVisibility(View.VISIBLE);
                break;

        }

        // The host flag overrides the role badge text; for example, a host who is also a manager
        // shows the host label.
        if (isHost){ //主持人显示主持标识

            mangerIcon.setVisibility(View.VISIBLE);
            mangerIcon.setText("主持");

        }

        // Hidden first, then shown only when the viewer outranks the member: super over anyone but
        // super, owner over anyone but owner, manager over anyone but owner or manager. For
        // example, an owner viewing a manager sees it.
        mangerView.setVisibility(View.GONE); //是否显示管理

        // 1：查看者的权限高于对方时显示管理

        if (viewerRole == ROLE_SUPER && role != ROLE_SUPER) {
            mangerView.setVisibility(View.VISIBLE);
        } else if (viewerRole == ROLE_OWNER && role != ROLE_OWNER) {
            mangerView.setVisibility(View.VISIBLE);
        } else if (viewerRole == ROLE_MANAGER && role != ROLE_OWNER && role != ROLE_MANAGER) {
            mangerView.setVisibility(View.VISIBLE);
        }

        // 2：不能管理超级管理员

        if (role == ROLE_SUPER) {
            mangerView.setVisibility(View.GONE);
        }

        // 3：不能管理自己

        if (userBean.uid.equals(MyApplication.getUserId())) {
            mangerView.setVisibility(View.GONE);
        }

        // A manager viewing another manager with a position of 0 or more gets the button re-shown
        // with a different label; every other case takes the string resource.
        if(position>=0&&viewerRole==ROLE_MANAGER&&role==ROLE_MANAGER){
            mangerView.setVisibility(View.VISIBLE);
            mangerView.setText("管理");
        }else {
            if (getContext() != null){
                mangerView.setText(getContext().getResources().getString(R.string.user_card_manger));
            }
        }



        // Captures this bean for onMangerClick, which posts it with position.
        mangerView.setOnClickListener(view -> onMangerClick(userBean,view));

        tvInfo.setText(userBean.introduction);
        idCode.setText("ID号:" + userBean.nuid);
        ivSex.setVisibility(View.VISIBLE);

        if (getContext() != null) {
            // Sex code 1 and code 0 each pick their own icon; any other code, or a missing
            // context, hides the icon.
            if (userBean.sex == 1) {
                ivSex.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_man));
            } else if (userBean.sex == 0) {
                ivSex.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_woman));
            }else {
                ivSex.setVisibility(View.GONE);
            }
        }else {
            ivSex.setVisibility(View.GONE);
        }

        // The level selects both the badge background, via getLevelIcon, and its number text.
        userLevel.setBackgroundResource(CommonUtils.getLevelIcon(userBean.level));
        userLevel.setText(String.valueOf(userBean.level));
        tvFans.setText(String.valueOf(userBean.fans));
        tvAttention.setText(String.valueOf(userBean.attention));

        ivCancle.setOnClickListener(view -> onCloseClick(view));
        tvChat.setText("@TA");
        tvChat.setOnClickListener(view -> onChatClick(view));
        tvMain.setOnClickListener(view -> openPersonPage(view));

        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Viewing your own card shows a toast; otherwise the loaded bean is posted as a
               // PrivateMesEvent and the card closes.
               if (CommonUtils.isCurrentUser(userBean.uid)){
                   if (getContext() != null){
                       ToastUtil.showContextToast(getContext(),"不可以给自己发私信哦~");
                   }

               }else {
                   EventBus.getDefault().post(new PrivateMesEvent(UserCardDialog.this.userBean));
                   dismiss();
               }


            }
        });

        // Uses the isFollowing value that onLoaded set from relation just before this method ran.
        userAttention.setText(isFollowing ? "已关注" : "关注");
        userAttention.setOnClickListener(view -> onAttentionClick(userBean,view));
        tvDonate.setOnClickListener(view -> onDonateClick(userBean,view));
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same self check as messaging; otherwise it opens the report screen with the
                // member's id and nickname and the room from getRoomMode, then closes.
                if (CommonUtils.isCurrentUser(userBean.uid)){
                    if (getContext() != null){
                        ToastUtil.showContextToast(getContext(),"不可以举报自己哦~");
                    }

                }else {
                    if (getContext() != null){
                        Intent intent = new Intent(getContext(),ReportRoomActivity.class);
                        intent.putExtra("FROM_ROOM",true);
                        intent.putExtra("PRI_USER_ID",UserCardDialog.this.userBean.uid);
                        intent.putExtra("PRI_USER_NICKNAME",UserCardDialog.this.userBean.nickname);
                        intent.putExtra("ROOM_ID",MyApplication.getInstance().getRoomMode());
                        UserCardDialog.this.startActivity(intent);
                        UserCardDialog.this.dismiss();
                    }

                }
            }
        });

    }

    /**
     * Bound by the ViewBinding like the fields above; donate gets no click listener in this class.
     */
    @BindView(R.id.rl_donate)
    RelativeLayout donate;

    @BindView(R.id.tv_donate)
    TextView tvDonate;
    @BindView(R.id.tv_report)
    TextView report;

    /**
     * 点击打赏
     */
    private void onDonateClick(RoomUserBean userBean, View view) {

        // Tipping yourself only shows a toast. For others, DonateEvent is posted and the card
        // closes only when getYounthPassword is empty; a non-empty value blocks tipping with a
        // toast.
        if (CommonUtils.isCurrentUser(userBean.uid)){
            if (getContext() != null){
                ToastUtil.showContextToast(getContext(),"不可以给自己打赏哦~");
            }
        }else {
            if (MyApplication.getInstance().getYounthPassword().equals("")){
                EventBus.getDefault().post(new DonateEvent(UserCardDialog.this.userBean));
                dismiss();
            }else {

                if (getContext() != null){
                    ToastUtil.showContextToast(getContext(),"青少年模式不可打赏");
                }
            }

        }

    }

    private void onChatClick(View view) {
        // Posts the nickname so the room input can insert an @ mention, then closes.
        EventBus.getDefault().post(new ChatAtEvent(userBean.nickname));
        dismiss();
    }

    private void onAttentionClick(RoomUserBean roomUserBean,View view) {

        if (CommonUtils.isCurrentUser(roomUserBean.uid)){
            if (getContext() != null){
                ToastUtil.showContextToast(getContext(),"不可以关注自己哦~");
            }
        }else {
            // Acts only when not following and a context exists, calling RoomApi.blockUser with
            // the viewer's unid and the member's uid. isFollowing is not changed here, so the
            // label changes only through an EnabledToggle event.
            if (!isFollowing && getContext() != null) {
                RoomApi.getInstance().blockUser(getContext(), MyApplication.getUserUnid(), userBean.uid);
            }
        }




    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onMangerClick(RoomUserBean userBean,View view) {
        // Does nothing when CommonUtils.isNullOrZero(userId) is true. Otherwise the same
        // manager-on-manager test as showUserInfo chooses MangeMangerEvent over MangerEvent; both
        // carry the bean and position.
        if (!CommonUtils.isNullOrZero(userId)) {
            if(position>=0&&viewerRole==ROLE_MANAGER&&role==ROLE_MANAGER){
                EventBus.getDefault().post(new MangeMangerEvent(userBean,position));
            }else {
                EventBus.getDefault().post(new MangerEvent(userBean,position));
            }

            dismiss();
        }
    }

    /**
     * 从服务器获取用户信息
     */
    private void loadUserInfo() {
        if (getContext() != null) {

            // The signed map and the direct arguments carry the same room, viewer and target ids;
            // buildSignedParams turns the map into the signed request parameters.
            Map params = HttpParams.getRequestNetHashMap(getContext());
            params.put("roomId", MyApplication.getInstance().getRoomMode());
            params.put("userId",MyApplication.getUserId());
            params.put("uid",userId);

            new HttpTask<>(getContext(), RServices.getRequest(getContext())
            .getRoomUserInfo(MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), userId,RequestParamBuilder.getInstance().buildSignedParams(getContext(),params)))
            .handleErroResponse(new HttpTask.ResponseErroListener() {
                public void onLoaded(RoomUserBean userBean) {
                    // A null response leaves the card empty and its buttons unwired; relation 0
                    // means not following, and any other value means following.
                    if (userBean != null) {
                        UserCardDialog.this.userBean = userBean;
                        isFollowing = UserCardDialog.this.userBean.relation == 0 ? false : true;
                        showUserInfo(userBean);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    // The server's message is shown through showSuccessNotice, and the card stays
                    // open and empty.
                    ToastUtil.showSuccessNotice(getContext(), errorMsg);
                }

                @Override
                public void onSuccess(Object response) {
                    // Casts the response to RoomUserBean, so any other response type throws
                    // ClassCastException.
                    onLoaded((RoomUserBean) response);
                }
            });
        }
    }

    private void onHeadClick(View view) {

        // Wired only in showUserInfo, so userBean is loaded by the time this runs; it dismisses
        // even without a context.
        if (getContext() != null){
            Intent intent = new Intent(getContext(), PersonActivity.class);
            intent.putExtra("OTHER_USER_ID",userBean.uid);
            intent.putExtra("IS_FROM_CHAT_ROOM",true);
            startActivity(intent);
        }
        dismiss();

    }


    /**
     * Sender fields come from the current user's profile and receiver fields from the loaded
     * member, with EXTRA_TYPE set to SessionTypeEnum.P2P.
     */
    private Map<String, Object> buildMessageParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("unid", MyApplication.getUserInfo().unid);
        params.put("sender_user_nikeName", MyApplication.getUserInfo().nickname);
        params.put("sender_user_avatar", MyApplication.getUserInfo().imgphoto);
        params.put("rUnid", userBean.uid);
        params.put("recever_user_nikeName", userBean.nickname);
        params.put("recever_user_avatar", userBean.headimage);
        params.put("recever_user_avatar", userBean.headimage);
        params.put(ChatMsgExtKey.EXTRA_TYPE, SessionTypeEnum.P2P);
        return params;
    }

    private void onHomePageClick(View view) {

        // Behaves like onHeadClick: opens the member's page flagged as coming from the chat room,
        // then closes.
        if (getContext() != null){

            Intent intent = new Intent(getContext(), PersonActivity.class);
            intent.putExtra("OTHER_USER_ID",userBean.uid);
            intent.putExtra("IS_FROM_CHAT_ROOM",true);
            startActivity(intent);
        }
        dismiss();

    }
}
