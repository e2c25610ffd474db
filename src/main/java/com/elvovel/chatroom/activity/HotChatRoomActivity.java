/*
 * Joins a chat room whose id arrives in the launching intent, shows its messages through a
 * fragment declared in the layout, and leaves the room on back, a header tap or a kick-out. The
 * flow runs from onCreate to init, which reads the id, wires the back button and registers the
 * kick-out and online-status observers, then calls enterRoom. The message fragment is set up only
 * in the enter callback's success path, so until then messageFragment stays null and back presses
 * and activity results skip it. onDestroy unregisters the observers using the same field instances
 * that init registered.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.statusbar.helper.StatusBarHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.fragment.ChatRoomHotMessageFragment;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RapidTapGuard;

import java.util.Map;

public class HotChatRoomActivity extends BaseActivity {
    private static final String TAG = "HotChatRoomActivity";
    private String roomId;
    private String accountId;
    private String nickName;
    private String avatarUrl;
    private ChatRoomInfo roomInfo;

    /**
     * Handle for the pending asynchronous enter request returned by enterChatRoomEx; each
     * enterRoom call replaces it.
     */
    private AbortableFuture<EnterChatRoomResultData> enterFuture;
    private ChatRoomHotMessageFragment messageFragment;
    private int enterState = 0;

    /**
     * Cleared before each enter attempt and set only after the success path has loaded the
     * fragment, so it reads true only once the room is fully set up.
     */
    private boolean entered = false;

    ImageView backButton;

    /**
     * Filters online-status events down to this screen's room by comparing the event's room id
     * with roomId.
     */
    Observer<ChatRoomStatusChangeData> statusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            onStatusChange(chatRoomStatusChangeData);
        }

        public void onStatusChange(ChatRoomStatusChangeData data) {
            if (!data.roomId.equals(roomId)) {
                return;
            }
        }
    };

    /**
     * Held in a field so that the same instance is passed when registering and when unregistering
     * in registerObservers.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver =
        (Observer<ChatRoomKickOutEvent>) chatRoomKickOutEvent -> onKickedOut(chatRoomKickOutEvent);

    /**
     * The id travels under the key "roo_id", which parseRoomId reads back, so both must change
     * together; FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the task instead of
     * stacking a second one.
     */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent();
        intent.setClass(context, HotChatRoomActivity.class);
        intent.putExtra("roo_id", roomId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Shows the reason carried by the event and closes through leaveRoom alone, unlike exitRoom,
     * which also asks the service to exit the room.
     */
    private void onKickedOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        ToastHelper.showToast(HotChatRoomActivity.this,
            "被踢出聊天室，原因:" + chatRoomKickOutEvent.getReason());
        leaveRoom();
    }

    /**
     * One method serves both directions so init and onDestroy stay symmetric: true subscribes and
     * false unsubscribes the same two observers.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(statusObserver,
            register);
        NIMClient.getService(ChatRoomServiceObserver.class)
            .observeKickOutEvent(kickOutObserver, register);
    }

    // 解析roomId
    private boolean parseRoomId() {
        roomId = getIntent().getStringExtra("roo_id");
        return true;
    }

    // 进入聊天室
    private void enterRoom() {
        // The UIKit gets the current user and the avatar click handler is installed before the
        // enter request is sent.
        NimUIKit.loginSuccess(MyApplication.getUserId());
        initSessionListener();

        entered = false;

        EnterChatRoomData data = new EnterChatRoomData(roomId);

        // Results arrive later in the callback below, whose success path runs in order: store the
        // room info, notify the UIKit, set up the fragment, then mark entered.
        enterFuture = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterFuture.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            public void handleEnterResult(EnterChatRoomResultData result) {
                roomInfo = result.getRoomInfo();
                NimUIKit.enterChatRoomSuccess(result, false);
                onRoomEntered();
                loadMessageFragment();
                entered = true;
            }

            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                handleEnterResult(result);
            }

            @Override
            public void onFailed(int code) {
                // Failure codes map to three toasts: 13003 to the blacklist notice, 404 to
                // room-not-found and any other code to a generic failure; the screen stays open in
                // each case.
                if (code == 13003) {
                    ToastHelper.showToast(HotChatRoomActivity.this, "你已被拉入黑名单，不能再进入");
                } else if (code == 404) {
                    ToastHelper.showToast(HotChatRoomActivity.this, "聊天室不存在");
                } else {
                    ToastHelper.showToastLong(HotChatRoomActivity.this, "加入聊天室失败");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToastLong(HotChatRoomActivity.this, "加入聊天室失败.");
            }
        });
    }

    /**
     * The listener is set on NimUIKit rather than on this activity, so it is global and is
     * replaced each time enterRoom runs.
     */
    private static void initSessionListener() {
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                if (RapidTapGuard.isRapidTap()) return;

                // The target id comes from the remote extension key "userId" when present; an
                // empty result or the literal string "null" falls back to the sender, so
                // {userId=42} opens user 42 while a message without that key opens
                // getFromAccount().
                String otherUserId = "";
                Map<String, Object> map = message.getRemoteExtension();
                if (map != null && map.containsKey("userId")) {
                    otherUserId = map.get("userId").toString();
                }
                LogUtil2.d("otherUserId is value : " + otherUserId);
                if (otherUserId == null || otherUserId.equals("") || otherUserId.equals("null")) {
                    otherUserId = message.getFromAccount();
                }
                context.startActivity(new Intent(context, PersonActivity.class)
                    .putExtra("OTHER_USER_ID", otherUserId).putExtra("IS_FROM_CHAT_ROOM", false));

                if (message.getMsgType() == MsgTypeEnum.robot) {
                    if (message.getDirect() == MsgDirectionEnum.In) {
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

    /**
     * 退出聊天室
     */
    private void exitRoom() {
        // Asks the service to leave the room, then clears UIKit state and finishes through
        // leaveRoom.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        leaveRoom();
    }

    private void onRoomEntered() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before entry succeeds reach only the superclass, because the
        // fragment reference is still null.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at back; only when it is absent or returns false does
        // the activity finish and exit the room.
        if (messageFragment == null || !messageFragment.handleBack()) {
            super.onBackPressed();
            exitRoom();
        }
    }

    // 加载Fragment
    private void loadMessageFragment() {
        // The fragment is declared in the layout, so it is looked up rather than created, and
        // setupSession binds it to roomId.
        messageFragment = (ChatRoomHotMessageFragment) getSupportFragmentManager().findFragmentById(
            R.id.chat_room_message_fragment);
        if (messageFragment != null) {
            messageFragment.setupSession(roomId);
        }
    }

    private void onEnterFinished() {
        enterFuture = null;
        DialogMaker.dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_chat_room_message);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observers registered in init so they do not outlive this activity.
        registerObservers(false);
    }

    public void init() {
        StatusBarHelper.with(this).fitsSystemWindows(true).keyboardEnable(true).init();

        if (!parseRoomId()) {
            finish();
            return;
        }

        backButton = (ImageView) findViewById(R.id.header_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoom();
            }
        });

        registerObservers(true);
        enterRoom();
    }

    /**
     * Shared end point for the kick-out handler and exitRoom: clears the UIKit's record of the
     * room before closing the screen.
     */
    public void leaveRoom() {
        NimUIKit.exitedChatRoom(roomId);
        finish();
    }

    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }
}
