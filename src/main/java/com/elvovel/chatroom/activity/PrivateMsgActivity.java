/*
 * One-to-one chat screen built on the UIKit message activity. start and startFromChatRoom store
 * the peer's account, nickname and avatar in static fields before launching. onCreate, fragment
 * and the more button read those statics rather than intent extras, so only the latest launch's
 * peer is kept. onCreate also asks the server whether the two users are related, onResume repeats
 * that check, and onCreate installs a global avatar-click listener. The static fromChatRoom flag
 * decides whether back returns to RoomActivity or does the usual back.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.entity.ImReleationInfo;
import com.elvovel.chatroom.fragment.PrivateChatFragment;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 单聊界面
 */
public class PrivateMsgActivity extends BaseMessageActivity {
    private RelativeLayout moreLayout;
    /**
     * Shared by every instance and overwritten by each start call; read by onCreate, onResume,
     * buildExtraParams and the more-button handler.
     */
    static String sessionAccount;
    static String recipientNickname = "";
    static String recipientAvatar = "";
    /**
     * startFromChatRoom sets this flag and start() clears it.
     */
    private static boolean fromChatRoom;
    private FrameLayout frameLayout;

    /**
     * Puts the logged-in user's id, nickname and avatar as sender, and the peer from the statics
     * as receiver, into the map handed to PrivateChatFragment; the keys are used exactly as
     * written.
     */
    private Map<String, Object> buildExtraParams(){
        Map<String,Object> maps = new HashMap<>();
        maps.put("unid", MyApplication.getUserId());
        maps.put("sender_user_nikeName",MyApplication.getUserInfo ().nickname);
        maps.put("sender_user_avatar",MyApplication.getUserInfo().headImage);
        maps.put("rUnid",sessionAccount);
        maps.put("recever_user_nikeName",recipientNickname);
        maps.put("recever_user_avatar",recipientAvatar);
        return maps;
    }

    /**
     * Launches a normal chat session; clearing fromChatRoom here makes back behave as usual even
     * if an earlier launch came from the chat room.
     */
    public static void start(Context context, String account, String name,String avatars , SessionCustomization customization, IMMessage anchor) {

        Intent intent = new Intent();
        intent.putExtra("account", account);
        sessionAccount = account;
        recipientNickname = name;
        recipientAvatar = avatars;
        intent.putExtra("customization", customization);
        fromChatRoom = false;
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, PrivateMsgActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance on top of the task is reused instead
        // of stacked, while the statics above have already been replaced.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);

    }

    public static void startFromChatRoom(Context context, String account, String name,String avatars,
                                         SessionCustomization customization, IMMessage anchor,boolean fromChatRoomFlag) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        sessionAccount = account;
        recipientNickname = name;
        recipientAvatar = avatars;
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, PrivateMsgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // The flag is stored after startActivity; only onBackPressed reads it.
        fromChatRoom = fromChatRoomFlag;

    }
    @Override
    protected MessageFragment fragment() {
        // The intent extras (account, customization, optional anchor) become the fragment's
        // arguments, with the session type fixed to P2P.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        Map<String,Object> maps = buildExtraParams();
        PrivateChatFragment fragment = new PrivateChatFragment();
        fragment.setExtras(maps);
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_private_msg;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected boolean enableSensor() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the chat room, back opens RoomActivity with a custom
        // transition and finishes this screen instead of popping to the previous activity.
        if(fromChatRoom){
            startActivity(new Intent(this, RoomActivity.class));
            overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
            finish();
        }else{
            super.onBackPressed();
        }

    }

    /**
     * Requests the relation between the current user and id. The signature is computed from the
     * map as filled so far and then added under signstr.
     */
    private void checkRelation(String id ) {
        //----------------------检查两人是否是好友--------------------------
        Map<String, String> map = HttpParams.getRequestNetHashMap(this);
        map.put("userId", "" + MyApplication.getUserId());
        map.put("uid", "" + id);
        map.put("type ", "1");
        String signStr = RequestParamBuilder.getInstance().buildSignedParams(this, map);
        map.put("signstr", signStr);

        retrofit2.Call call = RServices.get(this).getCheckRelation(map);
        new HttpTask<>(this, call).handleNoBaseResponse(new HttpTask.ResponseListener<ImReleationInfo>() {
            @Override
            public void onSuccess(ImReleationInfo o) {
                handleResult(o);
            }

            public void handleResult(ImReleationInfo bean) {
                if (null != bean) {
                    // Sets the UIKit-wide isReleation flag to true only when relation equals 2; a
                    // null response leaves the previous value, and onFail does nothing.
                    NimUIKit.isReleation = 2 == bean.getData().relation;
                }
            }

            @Override
            public void onFail() {
            }

        });
    }

    /**
     * Installs the listener through NimUIKit's static setter, so it is process-wide state, and
     * each onCreate installs a fresh one.
     */
    private static void registerSessionListener() {

        //扩展监听 value为SessionEventListener
        NimUIKit.setSessionListener(new SessionEventListener() {


            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 一般用于打开用户资料页面
                if (!RapidTapGuard.isRapidTap() && message != null && message.getFromAccount() != null && !message.getFromAccount().equals("10000")) {
                    context.startActivity(new Intent(context, PersonActivity.class)
                            .putExtra("OTHER_USER_ID", message.getFromAccount())
                            .putExtra("IS_FROM_CHAT_ROOM", false));
                    if (message.getMsgType() == MsgTypeEnum.robot && message.getDirect() == MsgDirectionEnum.In) {

                        RobotAttachment attachment = (RobotAttachment) message.getAttachment();
                        if (attachment.isRobotSend()) {

                        }
                    }
                }

            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar text; keyboardEnable lets ImmersionBar adjust the layout for the soft
        // keyboard.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
        TextView textView = (TextView) findViewById(R.id.header_tv_text);
        moreLayout = (RelativeLayout) findViewById(R.id.more_rl);
        // The title comes from the static nickname set by the last start call.
        textView.setText(recipientNickname);
        ImageView backImg = (ImageView) findViewById(R.id.header_back);
        //----------------------检查两人是否是好友--------------------------
        checkRelation(sessionAccount);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The more button is hidden for account "10000" and shown for any other account; with a
        // null account it keeps its layout visibility.
        if (sessionAccount != null) {
            if (sessionAccount.equals("10000")) {
                moreLayout.setVisibility(View.GONE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);

            }
        }


        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the peer's avatar, id and nickname from the statics to the detail screen.
                startActivity(new Intent(PrivateMsgActivity.this, MoreUserInfoActivity.class)
                        .putExtra("PRI_USER_HEADER", recipientAvatar)
                        .putExtra("PRI_USER_ID", sessionAccount)
                        .putExtra("PRI_USER_NICKNAME", recipientNickname)
                );


            }
        });

        registerSessionListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the relation each time the screen comes back to the front, e.g. after
        // MoreUserInfoActivity closes, and skips null or empty accounts.
        if (sessionAccount != null && !sessionAccount.equals("")) {
            checkRelation(sessionAccount);

        }
    }
}
