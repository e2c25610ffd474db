// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the UIKit entry point.
// login signs in with the in-process IM service (it always succeeds); the providers answer from
// that service; the room/mute flags and the session listener are kept for the app. init(Context)
// gives the application context (getContext falls back to the current application).
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.chatroom.ChatRoomProvider;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.inprocess.NimEngine;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub, login stores the account in loginSuccess as soon as the call is made, before the
 * returned future completes. The UIKit calls loginSuccess from its own callback only when the
 * login succeeds. Here getAccount, and the chat-room lookups that rely on it, already see the new
 * account while the login is still pending.
 */
public class NimUIKit {
    public static boolean isReleation;

    private static Context context;
    private static String account;
    private static boolean isInRoom;
    private static boolean isPlatMute;
    private static SessionEventListener sessionListener;
    private static final Map<String, ChatRoomMember> chatRoomMembers = new HashMap<>();

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NimEngine.get().login(loginInfo);
        loginSuccess(loginInfo.getAccount());
        future.setCallback(callback);
        return future;
    }

    public static void loginSuccess(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account != null ? account : NimEngine.get().getAccount();
    }

    public static void enterChatRoomSuccess(EnterChatRoomResultData data, boolean independent) {
        if (data.getMember() != null) {
            chatRoomMembers.put(data.getRoomId(), data.getMember());
        }
    }

    public static void exitedChatRoom(String roomId) {
        chatRoomMembers.remove(roomId);
    }

    public static ChatRoomProvider getChatRoomProvider() {
        return new ChatRoomProvider() {
            @Override
            public ChatRoomMember getChatRoomMember(String roomId, String account) {
                ChatRoomMember member = chatRoomMembers.get(roomId);
                if (member != null && member.getAccount() != null && member.getAccount().equals(account)) {
                    return member;
                }
                return NimEngine.get().getChatRoomMember(roomId, account);
            }
        };
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return new RobotInfoProvider() {
            @Override
            public NimRobotInfo getRobotByAccount(String account) {
                // the in-process service has no robots
                return null;
            }
        };
    }

    public static UserInfoProvider getUserInfoProvider() {
        return new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimEngine.get().getUserInfo(account);
            }
        };
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static boolean getIsInRoom() {
        return isInRoom;
    }

    public static void setIsInRoom(boolean inRoom) {
        isInRoom = inRoom;
    }

    public static boolean isIsPlatMute() {
        return isPlatMute;
    }

    public static void setIsPlatMute(boolean platMute) {
        isPlatMute = platMute;
    }
}
