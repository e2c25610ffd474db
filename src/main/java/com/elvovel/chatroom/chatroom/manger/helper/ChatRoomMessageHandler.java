/*
 * Turns chat-room traffic from the SDK into updates on the room activity's screen and on app-wide
 * state. registerObservers attaches chatMessageObserver and kickOutObserver, after registering the
 * custom attachment parser. Each received batch goes through chatMessageObserver: notification
 * messages go to handleNotification, text messages are routed by a command string into chat lines,
 * mic commands, game results or kick handling, and custom attachments change seats, gifts, clocks,
 * tarot rounds and room state. Every handler works on state owned by the activity (chatAdapter,
 * micAdapter, chatRoomData, userRole) and on the MyApplication singleton, while handleKickOut
 * decides whether the activity exits and finishes.
 */
package com.elvovel.chatroom.chatroom.manger.helper;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.media.picker.util.PickerUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.attachment.ChatEnableAttachment;
import com.elvovel.chatroom.attachment.BackgroundNotification;
import com.elvovel.chatroom.attachment.ChatRoomAttachmentParser;
import com.elvovel.chatroom.attachment.EmoticonTarotNotification;
import com.elvovel.chatroom.attachment.GameResultBean;
import com.elvovel.chatroom.attachment.GiftEventAttachment;
import com.elvovel.chatroom.attachment.ItemListNotification;
import com.elvovel.chatroom.attachment.MicClockStartAttachment;
import com.elvovel.chatroom.attachment.MicClockStopAttachment;
import com.elvovel.chatroom.attachment.MicListAttachment;
import com.elvovel.chatroom.attachment.MicStateAttachment;
import com.elvovel.chatroom.attachment.MicWaitAttachment;
import com.elvovel.chatroom.attachment.RankNotification;
import com.elvovel.chatroom.attachment.RoomHotAttachment;
import com.elvovel.chatroom.attachment.RoomNoticeAttachment;
import com.elvovel.chatroom.attachment.RoomPresenceAttachment;
import com.elvovel.chatroom.attachment.TarotNotification;
import com.elvovel.chatroom.attachment.TreasureBoxNotification;
import com.elvovel.chatroom.attachment.UnmuteNotification;
import com.elvovel.chatroom.attachment.UserMessageAttachment;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.chatroom.event.GameNextRoundEvent;
import com.elvovel.chatroom.chatroom.event.MicInviteEvent;
import com.elvovel.chatroom.chatroom.event.MicWaitEvent;
import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.entity.GiftModel;
import com.elvovel.chatroom.entity.MessageBean;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.entity.chatroom.GiftEventBean;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.entity.chatroom.TreasureBoxMessage;
import com.elvovel.chatroom.entity.event.LeaveMicEvent;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.SharedPrefsManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息处理
 */

public class ChatRoomMessageHandler extends BaseChatRoomManager {
    // 用户
    public static final int MESSAGE_TYPE_NORMAL = 1;
    /**
     * Command codes produced by the string switch in chatMessageObserver: "room_normal_msg"
     * becomes 1, "room_enter_msg" 2, "magicEmojiNotification" 0 and "tarotGiveUp" 3; the codes 4
     * to 7 appear there only as bare literals.
     */
    public static final int MESSAGE_TYPE_ENTER = 2;
    public static final int MESSAGE_TYPE_EMOJI = 0;
    public static final int MESSAGE_TYPE_TAROT = 3;
    /**
     * Not a command code: used as the ChatRoomBean.type of every gift line built from a
     * GiftEventAttachment.
     */
    public static final int MESSAGE_TYPE_GIFT = 9;
    // 系统
    public static final int MESSAGE_TYPE_SYSTEM = 1;
    /**
     * Keys of the member extension map; handleMemberNotification and the getters below read it,
     * and handleManagerChange writes it when it sends the user's new role.
     */
    public static final String UNID_KEY = "unid";
    public static final String CMD_ID_KEY = "cmdid";
    public static final String POSITION_KEY = "position";
    public static final String IMG_PHOTO_KEY = "imgphoto";
    public static final String USER_TYPE_KEY = "usertype";
    /**
     * Read by getUserLevel through an Integer cast and written by handleManagerChange as an int,
     * so the stored value is a number, not a string.
     */
    public static final String USER_LEVEL_KEY = "userLevel";

    /**
     * The base class keeps the activity, and every handler here reaches the room screen through
     * that activity field.
     */
    public ChatRoomMessageHandler(Activity activity) {
        super(activity);
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds this
     * object; postDelayed game-result lines run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Falls back to "0" when the map is null or has no level key; otherwise it turns the stored
     * Integer into text, e.g. 12 becomes "12". A key present with a null value gives "null", and a
     * non-Integer value throws ClassCastException.
     */
    private String getUserLevel(Map<String, Object> extension) {
        String result = "0";
        if (extension != null && extension.containsKey(USER_LEVEL_KEY)) {
            result = "" + (Integer) extension.get(USER_LEVEL_KEY);
        }
        return result;
    }

    /**
     * The fallback is "0", not an empty string, and handleMemberNotification stores the result as
     * headUrl, so a member with no photo gets "0" as the head address.
     */
    private String getImgPhoto(Map<String, Object> extension) {
        String result = "0";
        if (extension != null && extension.containsKey(IMG_PHOTO_KEY)) {
            result = (String) extension.get(IMG_PHOTO_KEY);
        }
        return result;
    }

    /**
     * The (int) cast unboxes the stored Integer, so a key present with a null value throws
     * NullPointerException; an absent key or null map gives 0.
     */
    private int getUserType(Map<String, Object> extension) {
        int result = 0;
        if (extension != null && extension.containsKey(USER_TYPE_KEY)) {
            result = (int) extension.get(USER_TYPE_KEY);
        }
        return result;
    }

    /**
     * Appends to an empty string, so a key present with a null value yields the text "null"; an
     * absent key or null map yields "".
     */
    private String getUserHeadIcon(Map<String, Object> extension) {
        String result = "";
        if (extension != null && extension.containsKey("userheadicon")) {
            result += (String) extension.get("userheadicon");
        }
        return result;
    }

    /**
     * Unlike getUserHeadIcon this assigns directly, so a key present with a null value returns
     * null; an absent key returns "". getDriveSeatName below behaves the same way.
     */
    private String getDriveSeatIcon(Map<String, Object> extension) {
        String result = "";
        if (extension != null && extension.containsKey("driveseaticon")) {
            result = (String) extension.get("driveseaticon");
        }
        return result;
    }

    private String getDriveSeatName(Map<String, Object> extension) {
        String result = "";
        if (extension != null && extension.containsKey("driveseatname")) {
            result = (String) extension.get("driveseatname");
        }
        return result;
    }

    /**
     * Pass true when entering the room and false when leaving. The parser is registered on both
     * calls, before the observers are touched, so custom attachments arriving after subscription
     * are already parsed into the attachment classes that chatMessageObserver checks. Removal
     * works only because the same field instances are handed over both times.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new ChatRoomAttachmentParser());
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(this.chatMessageObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeKickOutEvent(this.kickOutObserver, register);
    }

    /**
     * Kept in a field so that registerObservers(false) removes the exact instance that was added.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = event -> handleKickOut(event);

    /**
     * Handles each received batch in order. Branches that end in continue skip the adapter refresh
     * at the bottom of the loop, mostly because they have already refreshed or changed nothing.
     * Branches that break out of the command switch, and custom branches without continue, reach
     * that refresh. Three cases return and drop the rest of the batch: a message from another chat
     * room, a mic list for another room mode, and a gift event with no receivers.
     */
    public Observer<List<ChatRoomMessage>> chatMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // A null or empty batch changes nothing.
            if (messages != null && !messages.isEmpty()) {
                for (ChatRoomMessage message : messages) {
                    // Only a non-empty session id that differs from activity.chatRoomId stops the
                    // batch; messages with a null or empty session id are still handled.
                    String sessionId = message.getSessionId();
                    // a message of another room ends the whole batch
                    if (sessionId != null && !sessionId.equals("") && !sessionId.equals(activity.chatRoomId))
                        return;
                    // Chat-room notifications (member in/out, room updates, manager changes) do
                    // their own UI refresh, so they skip the refresh at the bottom of the loop.
                    if (message.getMsgType() == MsgTypeEnum.notification) {
                        handleNotification(message);
                        continue;
                    }
                    if (message.getMsgType() == MsgTypeEnum.text) {
                        // The command comes from the remote extension's "action" string, or from
                        // its "type" string when action is missing, not a string, or empty. For
                        // example action absent and type "room_enter_msg" resolves to
                        // "room_enter_msg". getRemoteExtension must be non-null for text messages.
                        String cmd = "";
                        Object action = message.getRemoteExtension().get("action");
                        if (action instanceof String)
                            cmd = (String) action;
                        if (cmd == null || cmd.equals("")) {
                            Object message_type = message.getRemoteExtension().get("type");
                            if (message_type instanceof String)
                                cmd = (String) message_type;
                        }
                        if (cmd == null) {
                            continue;
                        }
                        // Stays -1 for an empty or unknown command, which the default branch below
                        // skips.
                        int cmdInt = -1;
                        switch (cmd) {
                            case "room_normal_msg":
                                cmdInt = 1;
                                break;
                            case "room_enter_msg":
                                cmdInt = 2;
                                break;
                            case "magicEmojiNotification":
                                cmdInt = 0;
                                break;
                            case "tarotGiveUp":
                                cmdInt = 3;
                                break;
                            case "room_closeMic_msg":
                                cmdInt = 4;
                                break;
                            case "room_inviteMic_msg":
                                cmdInt = 5;
                                break;
                            case "expelOutNotification":
                                cmdInt = 7;
                                break;
                            case "tarotCheck":
                                cmdInt = 6;
                                break;
                            default:
                                break;
                        }
                        // Codes 0 to 3 use the constants above; 4 closes the user's mic, 5 is a
                        // mic invite, 6 is a tarotCheck notice and 7 is an expel notice.
                        switch (cmdInt) {
                            // Plain chat line of type 2. userType, level and sex are cast from
                            // Integer, so a message missing any of them throws; the string fields
                            // fall back to "". The break leads to scrollToBottom and the refresh
                            // at the bottom of the loop.
                            case MESSAGE_TYPE_NORMAL:
                                RoomUserBean roomUserBean = new RoomUserBean();
                                ChatRoomBean chatLine = new ChatRoomBean();
                                int roleType = (Integer) message.getRemoteExtension().get("userType");
                                chatLine.userLevel = String.valueOf(((Integer) message.getRemoteExtension().get("level")).intValue());
                                chatLine.nickname = message.getRemoteExtension().get("nickname") instanceof String ? (String) message.getRemoteExtension().get("nickname") : "";
                                chatLine.content = message.getRemoteExtension().get("content") instanceof String ? (String) message.getRemoteExtension().get("content") : "";
                                chatLine.headUrl = message.getRemoteExtension().get("headimage") instanceof String ? (String) message.getRemoteExtension().get("headimage") : "";
                                chatLine.strutNumber = message.getRemoteExtension().get("strutNumber") instanceof String ? (String) message.getRemoteExtension().get("strutNumber") : "";
                                chatLine.unid = message.getRemoteExtension().get("userId") instanceof String ? (String) message.getRemoteExtension().get("userId") : "";
                                chatLine.sex = (Integer) message.getRemoteExtension().get("sex");
                                chatLine.roleType = roleType;
                                chatLine.type = 2;
                                activity.chatAdapter.addMessage(chatLine);
                                break;
                            // Entrance line of type 0, refreshed straight away; after that the
                            // entrance is shown either as a vehicle animation or as a queued
                            // notice. The branch ends with continue because the adapter has
                            // already been notified.
                            case MESSAGE_TYPE_ENTER:
                                ChatRoomBean enterLine = new ChatRoomBean();
                                enterLine.type = 0;
                                enterLine.nickname = message.getRemoteExtension().get("nickname") instanceof String ? (String) message.getRemoteExtension().get("nickname") : "";
                                enterLine.unid = message.getRemoteExtension().get("userId") instanceof String ? (String) message.getRemoteExtension().get("userId") : "";
                                enterLine.content = message.getRemoteExtension().get("content") instanceof String ? (String) message.getRemoteExtension().get("content") : "";
                                // String.valueOf on the raw object, so a missing level becomes the
                                // text "null" rather than throwing.
                                enterLine.userLevel = String.valueOf(message.getRemoteExtension().get("level"));
                                enterLine.headUrl = message.getRemoteExtension().get("headimage") instanceof String ? (String) message.getRemoteExtension().get("headimage") : "";
                                String headImg = message.getRemoteExtension().get("headImg") instanceof String ? (String) message.getRemoteExtension().get("headImg") : "";
                                String tailImg = message.getRemoteExtension().get("tailImg") instanceof String ? (String) message.getRemoteExtension().get("tailImg") : "";
                                enterLine.isClick = false;
                                // Admins and users already on a mic always get isShow true; for
                                // everyone else it depends on isUserOnMic for the current user's
                                // id.
                                if (activity.userRole == RoomActivity.ROLE_ADMIN || activity.userRole == RoomActivity.ROLE_ON_MIC) {
                                    enterLine.isShow = true;
                                } else {
                                    enterLine.isShow = activity.isUserOnMic(MyApplication.getUserId());
                                }
                                activity.chatAdapter.addMessage(enterLine);
                                activity.scrollToBottom();
                                activity.chatAdapter.notifyDataSetChanged();
                                // Carries the entrant's display data to the enter manager; it is
                                // used only when no vehicle animation plays.
                                UserInfo userInfo = new UserInfo();
                                userInfo.nickname = enterLine.nickname;
                                userInfo.level = enterLine.userLevel;
                                userInfo.tailImg = tailImg;
                                userInfo.headImg = headImg;
                                userInfo.headImage = enterLine.headUrl;
                                String vehicleUrl = message.getRemoteExtension().get("vehicleUrl") instanceof String ? (String) message.getRemoteExtension().get("vehicleUrl") : "";
                                String joinTip = message.getRemoteExtension().get("joinTip") instanceof String ? (String) message.getRemoteExtension().get("joinTip") : "";
                                // A non-empty vehicleUrl wins: it plays as a model-5 gift
                                // animation, with joinTip (when non-empty) as the sender name.
                                // Only without a vehicle does a non-empty tailImg queue an
                                // entrance notice, and with both empty nothing extra is shown.
                                if (vehicleUrl != null && !vehicleUrl.equals("")) {
                                    GiftModel entity = new GiftModel();
                                    entity.setModel(5);
                                    entity.setSvgaUrl(vehicleUrl);
                                    if (joinTip != null && !joinTip.equals("")) {
                                        entity.setSendUserName(joinTip);
                                    }
                                    activity.getRoomGiftManger().showGiftModel(entity);
                                } else {
                                    if (userInfo.tailImg != null && !userInfo.tailImg.equals("")) {
                                        activity.getEnterManager().addNotice(userInfo);
                                    }
                                }
                                continue;
                            // Game or magic-emoji result. It is built first as a GameResultBean
                            // and handed to the game manager, then mirrored as a chat line.
                            // userType, level and sex are unboxed with (int), so each must be
                            // present.
                            case MESSAGE_TYPE_EMOJI:
                                GameResultBean result = new GameResultBean();
                                GameResultBean.SenderInfo senderInfo = new GameResultBean.SenderInfo();
                                senderInfo.nickname = message.getRemoteExtension().get("nickname") instanceof String ? (String) message.getRemoteExtension().get("nickname") : "";
                                senderInfo.userId = message.getRemoteExtension().get("userId") instanceof String ? (String) message.getRemoteExtension().get("userId") : "";
                                senderInfo.headimage = message.getRemoteExtension().get("headimage") instanceof String ? (String) message.getRemoteExtension().get("headimage") : "";
                                senderInfo.userType = (int) message.getRemoteExtension().get("userType");
                                senderInfo.level = (int) message.getRemoteExtension().get("level");
                                senderInfo.sex = (int) message.getRemoteExtension().get("sex");
                                result.faceSvgaUrl = message.getRemoteExtension().get("faceSvgaUrl") instanceof String ? (String) message.getRemoteExtension().get("faceSvgaUrl") : "";
                                result.iconUrl = message.getRemoteExtension().get("iconUrl") instanceof String ? (String) message.getRemoteExtension().get("iconUrl") : "";
                                result.sender = senderInfo;
                                result.gameType = message.getRemoteExtension().get("gameType") instanceof String ? (String) message.getRemoteExtension().get("gameType") : "";
                                result.strutNumber = message.getRemoteExtension().get("strutNumber") instanceof String ? (String) message.getRemoteExtension().get("strutNumber") : "";
                                // The Integer cast is applied before instanceof, so the fallback
                                // value 1 is used only when the key is absent or null, while a
                                // value of another type throws ClassCastException. resultTwo and
                                // resultThree follow the same rule.
                                result.resultOne = (Integer) message.getRemoteExtension().get("resultOne") instanceof Integer ? (int) message.getRemoteExtension().get("resultOne") : 1;
                                result.resultTwo = (Integer) message.getRemoteExtension().get("resultTwo") instanceof Integer ? (int) message.getRemoteExtension().get("resultTwo") : 1;
                                result.resultThree = (Integer) message.getRemoteExtension().get("resultThree") instanceof Integer ? (int) message.getRemoteExtension().get("resultThree") : 1;
                                // Called before the chat line is added, so the game manager gets
                                // the result even when the line is delayed below.
                                activity.getGameManager().onGameResult(result);
                                ChatRoomBean bean = new ChatRoomBean();
                                bean.userLevel = String.valueOf(senderInfo.level);
                                bean.nickname = senderInfo.nickname;
                                bean.content = "";
                                bean.iconUrl = result.iconUrl;
                                bean.strutNumber = result.strutNumber;
                                bean.headUrl = senderInfo.headimage;
                                bean.unid = senderInfo.userId;
                                bean.sex = senderInfo.sex;
                                bean.roleType = senderInfo.userType;
                                // With no gameType this is a plain emoji line of type 2, and the
                                // break lets the bottom-of-loop refresh show it. With a gameType
                                // the line carries the three results and its type depends on the
                                // game.
                                if (result.gameType == null || result.gameType.equals("")) {
                                    bean.type = 2;
                                    activity.chatAdapter.addMessage(bean);
                                } else {
                                    bean.gameType = result.gameType;
                                    bean.resultOne = result.resultOne;
                                    bean.resultTwo = result.resultTwo;
                                    bean.resultThree = result.resultThree;
                                    // Delay in milliseconds used only for on-mic senders: dice
                                    // 1000, morra 1700, slot1 and slot3 keep this 1200, and any
                                    // other game type 1000.
                                    int delayTarget = 1200;
                                    String gameType = result.gameType;
                                    byte gameIndex = -1;
                                    // Matches on the string's hashCode and then confirms with
                                    // equals, so a string that only shares a hash still leaves
                                    // gameIndex at -1.
                                    switch (gameType.hashCode()) {
                                        case 3083175:
                                            if (gameType.equals("dice")) {
                                                gameIndex = 0;
                                            }
                                            break;
                                        case 104083775:
                                            if (gameType.equals("morra")) {
                                                gameIndex = 1;
                                            }
                                            break;
                                        case 109532659:
                                            if (gameType.equals("slot1")) {
                                                gameIndex = 2;
                                            }
                                            break;
                                        case 109532661:
                                            if (gameType.equals("slot3")) {
                                                gameIndex = 3;
                                            }
                                    }
                                    // dice and morra both give line type 18, slot1 gives 21 and
                                    // slot3 gives 22; an unmatched game type keeps whatever type
                                    // the new ChatRoomBean started with.
                                    switch (gameIndex) {
                                        case 0:
                                            bean.type = 18;
                                            delayTarget = 1000;
                                            break;
                                        case 1:
                                            bean.type = 18;
                                            delayTarget = 1700;
                                            break;
                                        case 2:
                                            bean.type = 21;
                                            break;
                                        case 3:
                                            bean.type = 22;
                                            break;
                                        default:
                                            delayTarget = 1000;
                                            break;
                                    }
                                    // An on-mic sender's line is posted delayTarget milliseconds
                                    // later, e.g. 1700 ms for morra, and it runs even if the rest
                                    // of the batch has finished. An off-mic sender's line is added
                                    // at once.
                                    if (activity.isUserOnMic(bean.unid)) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.chatAdapter.addMessage(bean);
                                                activity.scrollToBottom();
                                                activity.chatAdapter.notifyDataSetChanged();
                                            }
                                        }, delayTarget);
                                    } else {
                                        activity.chatAdapter.addMessage(bean);
                                        activity.scrollToBottom();
                                        activity.chatAdapter.notifyDataSetChanged();
                                    }
                                    // Both paths refresh the adapter themselves, so the
                                    // bottom-of-loop refresh is skipped.
                                    continue;
                                }
                                break;
                            // Close-mic command. It acts only when userId is non-empty and equals
                            // the current user; it sets micSpeakRequested before asking the mic
                            // helper to close the mic.
                            case 4:
                                String removeId = (String) (message.getRemoteExtension().get("userId") instanceof String ? message.getRemoteExtension().get("userId") : "");
                                assert removeId != null;

                                if (!removeId.equals("") && removeId.equals(MyApplication.getUserId())) {
                                    activity.micSpeakRequested = true;
                                    activity.getMicHelper().closeMic();
                                }
                                continue;
                            // Mic invite. A MicInviteEvent is posted only when both ids are
                            // non-empty and the guest is the current user; the event's subscribers
                            // decide what to show.
                            case 5:
                                String roomUserId = (String) (message.getRemoteExtension().get("userId") instanceof String ? message.getRemoteExtension().get("userId") : "");
                                String guestId = (String) (message.getRemoteExtension().get("guestId") instanceof String ? message.getRemoteExtension().get("guestId") : "");
                                assert roomUserId != null;

                                if (!roomUserId.equals("") && !guestId.equals("") && guestId.equals(MyApplication.getUserId())) {
                                    EventBus.getDefault().post(new MicInviteEvent(roomUserId, guestId));
                                }
                                continue;
                            // tarotCheck gives a type 4 notice line with the message content; the
                            // break lets the bottom-of-loop code scroll and refresh.
                            case 6:
                                ChatRoomBean noticeLine = new ChatRoomBean();
                                noticeLine.type = 4;
                                noticeLine.content = message.getRemoteExtension().get("content") instanceof String ? (String) message.getRemoteExtension().get("content") : "";
                                activity.chatAdapter.addMessage(noticeLine);
                                break;
                            // Expel notice. uid goes through String.valueOf, so a numeric uid
                            // compares as text, e.g. 1024 becomes "1024".
                            case 7:

                                String uid = String.valueOf(message.getRemoteExtension().get("uid"));
                                String nickName = message.getRemoteExtension().get("nickName") instanceof String ? (String) message.getRemoteExtension().get("nickName") : "";
                                String operatorName = message.getRemoteExtension().get("operatorName") instanceof String ? (String) message.getRemoteExtension().get("operatorName") : "";
                                // Only the expelled user sees the toast and leaves with
                                // exitRoom(true); the kick line below is still added for every
                                // client, reading "<nickName>被<operatorName>踢出房间".
                                if (!uid.equals("") && uid.equals(MyApplication.getUserId())) {
                                    activity.showErrorToast("您被踢出直播间");
                                    activity.exitRoom(true);
                                }
                                ChatRoomBean kickLine = new ChatRoomBean();
                                kickLine.type = 4;
                                kickLine.unid = uid;
                                kickLine.content = nickName + "被" + operatorName + "踢出房间";
                                activity.chatAdapter.addMessage(kickLine);
                                activity.scrollToBottom();
                                continue;
                            // Tarot give-up line of type 23 with nickname, id and content; it is
                            // refreshed by the code after the switch.
                            case MESSAGE_TYPE_TAROT:
                                ChatRoomBean tarotLine = new ChatRoomBean();
                                tarotLine.type = 23;
                                tarotLine.nickname = message.getRemoteExtension().get("nickname") instanceof String ? (String) message.getRemoteExtension().get("nickname") : "";
                                tarotLine.unid = message.getRemoteExtension().get("userId") instanceof String ? (String) message.getRemoteExtension().get("userId") : "";
                                tarotLine.content = message.getRemoteExtension().get("content") instanceof String ? (String) message.getRemoteExtension().get("content") : "";
                                activity.chatAdapter.addMessage(tarotLine);
                                break;
                            // Unknown or empty commands (code -1) are skipped without touching the
                            // adapter.
                            default:
                                continue;
                        }
                        // Reached only through a break: normal chat, emoji without a gameType,
                        // tarotCheck and tarotGiveUp.
                        activity.scrollToBottom();
                    } else if (message.getMsgType() == MsgTypeEnum.custom) {
                        // Custom attachments are told apart by instanceof in this fixed order; the
                        // objects come from the ChatRoomAttachmentParser registered in
                        // registerObservers.
                        if (message.getAttachment() instanceof MicListAttachment) {
                            ChatRoomData chatLine = ((MicListAttachment) message.getAttachment()).getChatRoomData();
                            // A mic list for a room other than the application's current room mode
                            // ends the whole batch, not just this message.
                            if (!MyApplication.getInstance().getRoomMode().equals(chatLine.getId())) {
                                return;
                            }

                            List<RoomUserBean> micList = chatLine.micList;
                            //刷新mic列表
                            if (micList != null && micList.size() > 0) {
                                // Writes each incoming seat into the micAdapter item at the same
                                // index, changing the existing objects in place. micAdapter must
                                // hold at least as many items as micList, or get(i) throws. Every
                                // field is overwritten, null included, so an emptied seat loses
                                // its old user data.
                                for (int i = 0; i <= micList.size() - 1; i++) {
                                    //获取麦位上的用户信息
                                    RoomUserBean users = (RoomUserBean) activity.micAdapter.getData().get(i);
                                    if (micList.get(i).uid != null) {
                                        users.uid = micList.get(i).uid;
                                    } else {
                                        users.uid = null;
                                    }
                                    users.state = micList.get(i).state;
                                    users.sex = micList.get(i).sex;
                                    if (micList.get(i).nickname != null) {
                                        users.nickname = micList.get(i).nickname;
                                    } else {
                                        users.nickname = null;
                                    }
                                    if (micList.get(i).headwearUrl != null) {
                                        users.headwearUrl = micList.get(i).headwearUrl;
                                    } else {
                                        users.headwearUrl = null;
                                    }
                                    if (micList.get(i).headimage != null) {
                                        users.headimage = micList.get(i).headimage;
                                    } else {
                                        users.headimage = null;
                                    }
                                    users.isClock = micList.get(i).isClock;
                                    users.duration = micList.get(i).duration;
                                    users.charm = micList.get(i).charm;
                                    users.position = micList.get(i).position;
                                }
                                // The adapter is notified first, then refreshMicList gets the
                                // incoming list; an empty or null list changes nothing.
                                activity.micAdapter.notifyDataSetChanged();
                                activity.refreshMicList(micList);
                            }
                            continue;
                        } else if (message.getAttachment() instanceof RoomNoticeAttachment) {
                            // The room notice text is handed to onPageLoaded.
                            RoomNoticeAttachment noticeAttachment = (RoomNoticeAttachment) message.getAttachment();
                            activity.onPageLoaded(noticeAttachment.getNotice());
                            continue;
                        } else if (message.getAttachment() instanceof TreasureBoxNotification) {
                            TreasureBoxNotification treasureBoxNotification = (TreasureBoxNotification) message.getAttachment();
                            TreasureBoxMessage treasureBox = treasureBoxNotification.getTreasureBox();
                            activity.handleTreasureMessage(treasureBox);
                            continue;
                        } else if (message.getAttachment() instanceof ChatEnableAttachment) {
                            // Mute applies only when the message targets the current user;
                            // setMuteState receives true and the server's message text. The
                            // UnmuteNotification branch below mirrors this with false.
                            ChatEnableAttachment chatEnableAttachment = (ChatEnableAttachment) message.getAttachment();
                            MessageBean messageBean = chatEnableAttachment.getMessage();
                            if (CommonUtils.isCurrentUser(messageBean.userId)) {
                                activity.setMuteState(true, messageBean.message);
                            }
                            continue;
                        } else if (message.getAttachment() instanceof UnmuteNotification) {
                            UnmuteNotification unmuteNotification = (UnmuteNotification) message.getAttachment();
                            MessageBean messageBean = unmuteNotification.getMessage();
                            if (CommonUtils.isCurrentUser(messageBean.userId)) {
                                activity.setMuteState(false, messageBean.message);
                            }
                            continue;
                        } else if (message.getAttachment() instanceof UserMessageAttachment) {
                            // Line of type 16 built from the receiving user's fields (toUser...)
                            // plus roomId and bonusType; with no continue it reaches the refresh
                            // at the bottom of the loop.
                            UserMessageAttachment userMessageAttachment = (UserMessageAttachment) message.getAttachment();
                            MessageBean messageBean = userMessageAttachment.getMessage();
                            ChatRoomBean userMessageLine = new ChatRoomBean();
                            userMessageLine.type = 16;
                            userMessageLine.content = messageBean.content;
                            userMessageLine.nickname = messageBean.toUserNickName;
                            userMessageLine.userLevel = String.valueOf(messageBean.toUserLevel);
                            userMessageLine.sex = messageBean.toUserSex;
                            userMessageLine.headUrl = messageBean.toUserHeadImg;
                            userMessageLine.unid = messageBean.toUserId;
                            userMessageLine.roomId = messageBean.roomId;
                            userMessageLine.bonusType = messageBean.bonusType;
                            userMessageLine.strutNumber = messageBean.strutNumber;
                            activity.chatAdapter.addMessage(userMessageLine);
                            activity.scrollToBottom();
                        } else if (message.getAttachment() instanceof GiftEventAttachment) {
                            // The attachment carries raw JSON, which Gson maps onto GiftEventBean;
                            // the same JSON string is also passed to handleGiftEvent.
                            GiftEventAttachment giftEventAttachment = (GiftEventAttachment) message.getAttachment();
                            String giftJson = giftEventAttachment.giftJson;
                            Gson gson = new Gson();
                            GiftEventBean giftEventBean = gson.fromJson(giftJson, GiftEventBean.class);
                            // Needs at least one receiver; otherwise the return drops the
                            // remaining messages in the batch.
                            if (giftEventBean.toUsers != null && giftEventBean.toUsers.size() != 0) {
                                List<RoomUserBean> toUsers = giftEventBean.toUsers;
                                // Keeps the locally cached level in step when the current user is
                                // the sender.
                                if (CommonUtils.isCurrentUser(giftEventBean.fromUsers.uid)) {
                                    MyApplication.getUserInfo().level = String.valueOf(giftEventBean.fromUsers.level);
                                }
                                // Both preferences default to false: "giftanim" set to true
                                // suppresses the animation and "giftmsg" set to true suppresses
                                // the chat lines.
                                if (!SharedPrefsManager.getInstance().getBoolean("giftanim", false)) {
                                    activity.handleGiftEvent(giftEventBean, giftJson);
                                }
                                if (!SharedPrefsManager.getInstance().getBoolean("giftmsg", false)) {
                                    // One line of type 9 per receiver, all with the same sender
                                    // and gift; e.g. three receivers give three lines, followed by
                                    // a single notify.
                                    for (int i = 0; i < toUsers.size(); ++i) {
                                        ChatRoomBean giftLine = new ChatRoomBean();
                                        giftLine.type = MESSAGE_TYPE_GIFT;
                                        giftLine.giftReceiver = toUsers.get(i).nickname;
                                        giftLine.giftNum = giftEventBean.giftNum;
                                        giftLine.giftName = giftEventBean.giftName;
                                        giftLine.giftSender = giftEventBean.fromUsers.nickname;
                                        giftLine.userLevel = String.valueOf(giftEventBean.fromUsers.level);
                                        giftLine.headUrl = giftEventBean.fromUsers.headimage;
                                        giftLine.unid = giftEventBean.fromUsers.uid;
                                        giftLine.sex = giftEventBean.fromUsers.sex;
                                        giftLine.iconUrl = giftEventBean.giftIcon;
                                        if (giftEventBean.fromUsers.strutNumber != null) {
                                            giftLine.strutNumber = giftEventBean.fromUsers.strutNumber;
                                        }
                                        activity.chatAdapter.addMessage(giftLine);
                                        activity.scrollToBottom();
                                    }
                                    activity.chatAdapter.notifyDataSetChanged();
                                }
                                // Each receiver's charm is copied onto the first seat whose uid
                                // matches; receivers without a seat are ignored. Receiver uids
                                // must be non-null for equals.
                                List<RoomUserBean> data = activity.micAdapter.getData();
                                if (data.size() > 0) {
                                    for (int i = 0; i < toUsers.size(); ++i) {
                                        for (int j = 0; j < data.size(); ++j) {
                                            if (toUsers.get(i).uid.equals(data.get(j).uid)) {
                                                data.get(j).charm = toUsers.get(i).charm;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Updates the charm text directly on the seat views already laid
                                // out instead of rebinding the whole mic list; a seat with no view
                                // yet returns null and is skipped.
                                if (data.size() > 0) {
                                    for (int i = 0; i < data.size(); ++i) {
                                        TextView View_charm = (TextView) activity.micAdapter.getViewByPosition(activity.mRecyclerPlace, i, R.id.tv_charm);
                                        if (View_charm != null) {
                                            View_charm.setText(PickerUtil.getFormatNum(data.get(i).charm));
                                        }
                                    }
                                }
                                // The chat lines were already notified above, so the
                                // bottom-of-loop refresh is skipped.
                                continue;
                            }
                            return;
                        } else if (message.getAttachment() instanceof MicWaitAttachment) {
                            // Only the waiting-queue count (micWaitConunt) is passed on, through a
                            // MicWaitEvent.
                            MicWaitAttachment micWaitAttachment = (MicWaitAttachment) message.getAttachment();
                            MessageBean messageBean = micWaitAttachment.getMessage();
                            EventBus.getDefault().post(new MicWaitEvent(messageBean.micWaitConunt));
                            continue;
                        } else if (message.getAttachment() instanceof RoomHotAttachment) {
                            RoomHotAttachment roomHotAttachment = (RoomHotAttachment) message.getAttachment();
                            // Only a positive heat value is shown; 0 or a negative value leaves
                            // the old text.
                            if (roomHotAttachment != null && roomHotAttachment.getHot() > 0) {
                                activity.roomHot.setText(String.valueOf(roomHotAttachment.getHot()));
                            }
                            continue;
                        } else if (message.getAttachment() instanceof RankNotification) {
                            RankNotification rankNotification = (RankNotification) message.getAttachment();
                            MessageBean messageBean = rankNotification.getMessage();
                            // The new rank list replaces chatRoomData.rankList before
                            // refreshRankView reads it; a missing list changes nothing.
                            if (messageBean != null && messageBean.rankList != null) {
                                activity.chatRoomData.rankList = messageBean.rankList;
                                activity.refreshRankView();
                            }
                            continue;
                        } else if (message.getAttachment() instanceof RoomPresenceAttachment) {
                            // Shows or hides the anchor marker from isInRoom; a null message body
                            // is ignored.
                            RoomPresenceAttachment roomPresenceAttachment = (RoomPresenceAttachment) message.getAttachment();
                            MessageBean messageBean = roomPresenceAttachment.getMessage();
                            if (messageBean != null) {
                                activity.setAnchorPointVisible(messageBean.isInRoom);
                            }
                            continue;
                        } else if (message.getAttachment() instanceof BackgroundNotification) {
                            // The background value is passed to loadBackground as received.
                            BackgroundNotification backgroundNotification = (BackgroundNotification) message.getAttachment();
                            String bg = backgroundNotification.getBackgroup();
                            activity.loadBackground(bg);
                            continue;
                        } else if (message.getAttachment() instanceof MicClockStartAttachment) {
                            // Clock start. The seat whose uid matches the attachment's mic user is
                            // marked isClock 1 and its duration reset to 0, clockRunning is
                            // cleared and the adapter timer stopped before the list is redrawn.
                            // setClockState(true) runs even when no seat matched.
                            MicClockStartAttachment micClockStartAttachment = (MicClockStartAttachment) message.getAttachment();
                            if (activity.micAdapter.getData() != null && activity.chatAdapter.getData().size() > 0) {
                                for (int i = 0; i < activity.micAdapter.getData().size(); i++) {
                                    if (((RoomUserBean) activity.micAdapter.getData().get(i)).uid.equals(micClockStartAttachment.getMicUser().uid)) {
                                        activity.clockRunning = false;
                                        ((RoomUserBean) activity.micAdapter.getData().get(i)).isClock = 1;//1标记正在计时
                                        ((RoomUserBean) activity.micAdapter.getData().get(i)).duration = 0;
                                        activity.micAdapter.stopTimer();
                                        activity.micAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                            activity.setClockState(true);
                            continue;
                        } else if (message.getAttachment() instanceof MicClockStopAttachment) {
                            // Clock stop. The matching seat gets isClock 0, and the adapter timer
                            // is stopped and setClockState(false) called whether or not a seat
                            // matched.
                            MicClockStopAttachment micClockStopAttachment = (MicClockStopAttachment) message.getAttachment();
                            if (activity.micAdapter.getData() != null && activity.chatAdapter.getData().size() > 0) {
                                for (int i = 0; i < activity.micAdapter.getData().size(); i++) {
                                    if (((RoomUserBean) activity.micAdapter.getData().get(i)).uid.equals(micClockStopAttachment.getMicUser().uid)) {
                                        ((RoomUserBean) activity.micAdapter.getData().get(i)).isClock = 0;
                                        activity.micAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                            activity.micAdapter.stopTimer();
                            activity.setClockState(false);
                            continue;
                        } else if (message.getAttachment() instanceof MicStateAttachment) {
                            // The clock state is applied only when its roomId equals the current
                            // room mode, and is written both to the application singleton and to
                            // chatRoomData before refreshClockView.
                            MicStateAttachment micStateAttachment = (MicStateAttachment) message.getAttachment();
                            int clockState = micStateAttachment.getMicState().state;
                            if (micStateAttachment.getMicState().roomId.equals(MyApplication.getInstance().getRoomMode())) {
                                MyApplication.getInstance().micClock = clockState;
                                activity.chatRoomData.micClock = clockState;
                                activity.refreshClockView();
                            }
                            continue;
                        } else if (message.getAttachment() instanceof EmoticonTarotNotification) {
                            // Every tarot notification clears tarotDrawFlag and tarotShowFlag
                            // first. Action "next" starts a round: three mic slots and five seat
                            // slots are zeroed, both tarot lists are dropped, a type 4 "新一轮游戏开始"
                            // notice is added and a GameNextRoundEvent is posted. Other actions
                            // add a type 19 line for "tarot3" or a type 20 line for "tarot5",
                            // holding the sender and the drawn tarotList; any other gametype adds
                            // nothing.
                            EmoticonTarotNotification emoticonNotification = (EmoticonTarotNotification) message.getAttachment();
                            MessageBean messageBean = emoticonNotification.getMessage();
                            MyApplication.getInstance().tarotDrawFlag = false;
                            MyApplication.getInstance().tarotShowFlag = false;
                            if (messageBean.data.action.equals("next")) {
                                MyApplication.getInstance().micSlots = new int[]{0, 0, 0};
                                MyApplication.getInstance().seatSlots = new int[]{0, 0, 0, 0, 0};
                                MyApplication.getInstance().toleList = null;
                                MyApplication.getInstance().toleListBackup = null;
                                ChatRoomBean roundLine = new ChatRoomBean();
                                roundLine.type = 4;
                                roundLine.content = "新一轮游戏开始";
                                activity.chatAdapter.addMessage(roundLine);
                                activity.scrollToBottom();
                                EventBus.getDefault().post(new GameNextRoundEvent());
                            } else {
                                if (messageBean.gametype.equals("tarot3")) {
                                    ChatRoomBean tarot3Line = new ChatRoomBean();
                                    tarot3Line.type = 19;
                                    tarot3Line.unid = messageBean.data.fromUsers.uid;
                                    tarot3Line.nickname = messageBean.data.fromUsers.nickname;
                                    tarot3Line.userLevel = String.valueOf(messageBean.data.fromUsers.level);
                                    tarot3Line.sex = messageBean.data.fromUsers.sex;
                                    tarot3Line.headUrl = messageBean.data.fromUsers.headimage;
                                    tarot3Line.strutNumber = messageBean.data.fromUsers.strutNumber;
                                    tarot3Line.toleBeans = messageBean.data.tarotList;
                                    activity.chatAdapter.addMessage(tarot3Line);
                                    activity.scrollToBottom();
                                } else if (messageBean.gametype.equals("tarot5")) {
                                    ChatRoomBean tarot5Line = new ChatRoomBean();
                                    tarot5Line.type = 20;
                                    tarot5Line.unid = messageBean.data.fromUsers.uid;
                                    tarot5Line.nickname = messageBean.data.fromUsers.nickname;
                                    tarot5Line.userLevel = String.valueOf(messageBean.data.fromUsers.level);
                                    tarot5Line.sex = messageBean.data.fromUsers.sex;
                                    tarot5Line.headUrl = messageBean.data.fromUsers.headimage;
                                    tarot5Line.strutNumber = messageBean.data.fromUsers.strutNumber;
                                    tarot5Line.toleBeans = messageBean.data.tarotList;
                                    activity.chatAdapter.addMessage(tarot5Line);
                                    activity.scrollToBottom();
                                }
                            }
                        } else if (message.getAttachment() instanceof TarotNotification) {
                            // Plain type 4 notice with the attachment's content; it falls through
                            // to the bottom-of-loop refresh.
                            TarotNotification tarotNotification = (TarotNotification) message.getAttachment();
                            ChatRoomBean tarotNoticeLine = new ChatRoomBean();
                            tarotNoticeLine.type = 4;
                            tarotNoticeLine.content = tarotNotification.getContent();
                            activity.chatAdapter.addMessage(tarotNoticeLine);
                            activity.scrollToBottom();
                        } else {
                            // Every other custom attachment, ItemListNotification included, is
                            // skipped without touching the adapter.
                            boolean isItemList = message.getAttachment() instanceof ItemListNotification;
                            continue;
                        }
                    } else {
                        // Message types other than notification, text and custom are skipped.
                        continue;
                    }

                    // Final refresh shared by the text cases that break out of the command switch
                    // and the custom branches that do not continue.
                    activity.chatAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Handles the SDK's kick-out event by its reason value. For -1 and 5 it leaves the room with
     * exitRoom(false), resets the room mode to "0", marks the session not ready and then finishes
     * the activity; 5 also shows a toast saying the user was blacklisted by an admin. For 1 it
     * shows a room-closed toast and leaves with exitRoom(true); for 2 it leaves with
     * exitRoom(false); neither of those finishes the activity here. Any other value is ignored.
     */
    private void handleKickOut(ChatRoomKickOutEvent event) {

        LogUtil2.log("wangyiyunxin_kick_out", "kick_out");
        switch (event.getReason().getValue()) {
            case -1:
                activity.exitRoom(false);
                MyApplication.getInstance().setRoomMode("0");
                MyApplication.setSessionReady(false);
                break;
            case 1:
                activity.showErrorToast("房间被关闭");
                activity.exitRoom(true);
                return;
            case 2:
                activity.exitRoom(false);
                return;
            case 5:
                activity.exitRoom(false);
                MyApplication.getInstance().setRoomMode("0");
                MyApplication.setSessionReady(false);
                activity.showErrorToast("您已被管理员拉黑");
                break;
            default:
                return;
        }
        // Reached only by the -1 and 5 cases; the others return before this point.
        activity.finish();
    }

    /**
     * Sends a notification message to a handler chosen by the name of its notification type: room
     * info updates, whole-room mute changes, manager add or remove, and otherwise member
     * notifications. A message with no attachment is dropped.
     */
    private void handleNotification(ChatRoomMessage message) {
        if (message.getAttachment() == null) {
            return;
        }

        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        // Compares the enum constant's name, so the text must match the constant exactly, e.g.
        // "ChatRoomInfoUpdated".
        if ("ChatRoomInfoUpdated".equals(attachment.getType().name())) {
            handleRoomUpdate(message);
        } else if ("ChatRoomRoomMuted".equals(attachment.getType().name())) {
            handleRoomMute(message, true);
        } else if ("ChatRoomRoomDeMuted".equals(attachment.getType().name())) {
            handleRoomMute(message, false);
        } else if ("ChatRoomManagerAdd".equals(attachment.getType().name())) {
            handleManagerChange(message, true);
        } else if ("ChatRoomManagerRemove".equals(attachment.getType().name())) {
            handleManagerChange(message, false);
        } else {
            List<String> targets = attachment.getTargets();
            message.getChatRoomMessageExtension().getSenderExtension();
            // A notification with null targets never reaches handleMemberNotification.
            if (targets != null) {
                for (String target : targets) {
                    handleMemberNotification(attachment.getType(), message);
                }
            }
        }
    }

    /**
     * Uses only the first target and the first nickname, and drops the notice when either list is
     * null or empty. A type 4 line "<nick>被房主设为房管" or "<nick>被房主取消房管" is shown to everyone.
     */
    private void handleManagerChange(ChatRoomMessage message, boolean isManager) {
        ChatRoomNotificationAttachment notificationAttachment = (ChatRoomNotificationAttachment) message.getAttachment();
        ArrayList<String> targets = notificationAttachment.getTargets();
        ArrayList<String> nicks = notificationAttachment.getTargetNicks();
        if (targets == null || targets.size() == 0 || nicks == null || nicks.size() == 0) {
            return;
        }
        String targetUnid = targets.get(0);
        String nick = nicks.get(0);
        ChatRoomBean managerLine = new ChatRoomBean();
        managerLine.type = 4;
        managerLine.unid = targetUnid;
        managerLine.content = isManager ? nick + "被房主设为房管" : nick + "被房主取消房管";
        activity.chatAdapter.addMessage(managerLine);
        activity.scrollToBottom();
        activity.chatAdapter.notifyDataSetChanged();
        // When the current user is the target, the local role changes first; on removal the user
        // becomes audience, the mic list is redrawn and a LeaveMicEvent is posted. The new role is
        // then sent in the member extension.
        if (MyApplication.getUserUnid().equals(targetUnid)) {
            if (isManager) {
                activity.userRole = 1;
            } else {
                activity.userRole = RoomActivity.ROLE_AUDIENCE;
                activity.refreshMicList(activity.micAdapter.getData());
                EventBus.getDefault().post(new LeaveMicEvent());
            }

            ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
            HashMap<String, Object> extension = new HashMap<>();
            extension.put(USER_TYPE_KEY, activity.userRole);
            extension.put(UNID_KEY, MyApplication.getUserUnid());
            extension.put(IMG_PHOTO_KEY, MyApplication.getUserInfo().imgphoto);
            extension.put("nickname", MyApplication.getUserInfo().nickname);
            // An empty cached level is sent as 0; any other value must parse as an integer, e.g.
            // "15" becomes 15, or parseInt throws NumberFormatException.
            extension.put(USER_LEVEL_KEY, TextUtils.isEmpty(MyApplication.getUserInfo().level) ? 0 : Integer.parseInt(MyApplication.getUserInfo().level));
            update.setExtension(extension);
            // Sends the rebuilt extension under the same keys that the getters above read, with
            // the role stored under USER_TYPE_KEY.
            NIMClient.getService(ChatRoomService.class).updateMyRoomRole(activity.roomId, update, false, null);
        }
    }

    private void handleRoomMute(ChatRoomMessage message, boolean isAll) {

    }

    /**
     * Applies a room-info update from the "roomUpdateInfo" map in the notification extension. Only
     * keys present and non-null change chatRoomData and their views, except roomPwd, which is
     * checked on every update.
     */
    private void handleRoomUpdate(ChatRoomMessage message) {
        Map<String, Object> extension = ((ChatRoomNotificationAttachment) message.getAttachment()).getExtension();
        if (extension != null && extension.containsKey("roomUpdateInfo")) {
            HashMap roomUpdateInfo = (HashMap) extension.get("roomUpdateInfo");
            if (roomUpdateInfo != null) {
                if (roomUpdateInfo.get("announcement") != null) {
                    activity.chatRoomData.setAnnouncement((String) roomUpdateInfo.get("announcement"));
                }
                if (roomUpdateInfo.get("topicTitle") != null) {
                    activity.chatRoomData.topicTitle = (String) roomUpdateInfo.get("topicTitle");
                }
                if (roomUpdateInfo.get("roomName") != null) {
                    activity.chatRoomData.setRoomName((String) roomUpdateInfo.get("roomName"));
                    activity.mTvRoomName.setText((CharSequence) roomUpdateInfo.get("roomName"));
                }
                if (roomUpdateInfo.get("micModel") != null) {
                    // Goes through String.valueOf before parseInt, so both 2 and "2" give 2;
                    // non-numeric text throws NumberFormatException. closeChat below is parsed the
                    // same way.
                    String micModel = String.valueOf(roomUpdateInfo.get("micModel"));
                    activity.chatRoomData.setMicModel(Integer.parseInt(micModel));
                    activity.refreshUpMicState();
                }
                if (roomUpdateInfo.get("closeChat") != null) {
                    int closeChat = Integer.parseInt(String.valueOf(roomUpdateInfo.get("closeChat")));
                    // Acts only on a real change, so a repeated value adds no duplicate notice
                    // line.
                    if (closeChat != activity.chatRoomData.closeChat) {
                        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                        ChatRoomBean chatSwitchLine = new ChatRoomBean();
                        chatSwitchLine.type = 4;
                        chatSwitchLine.nickname = attachment.getOperatorNick();
                        // 1 closes the public chat and disables the chat button. Any other value
                        // opens it, but the button stays muted and unclickable while
                        // chatRoomData.isMute is set for this user.
                        if (closeChat == 1) {
                            chatSwitchLine.content = "公屏已关闭";
                            activity.chatRoomData.closeChat = 1;
                            activity.mChatImg.setImageResource(R.drawable.icon_room_com_mute);
                            activity.mChatImg.setClickable(false);
                        } else {
                            chatSwitchLine.content = "公屏已开启";
                            activity.chatRoomData.closeChat = 0;
                            if (!activity.chatRoomData.isMute) {
                                activity.mChatImg.setImageResource(R.drawable.icon_room_com);
                                activity.mChatImg.setClickable(true);
                            } else {
                                activity.mChatImg.setImageResource(R.drawable.icon_room_com_mute);
                                activity.mChatImg.setClickable(false);
                            }
                        }
                        activity.chatAdapter.addMessage(chatSwitchLine);
                        activity.scrollToBottom();
                        // Stores the parsed value itself, e.g. an update of 2 ends as 2 even
                        // though the open branch first wrote 0.
                        activity.chatRoomData.closeChat = closeChat;
                    }
                }
                // The lock icon shows only for a present, non-empty roomPwd; an update without
                // that key hides it.
                if (roomUpdateInfo.get("roomPwd") != null && !((String) roomUpdateInfo.get("roomPwd")).equals("")) {
                    activity.mLockImg.setVisibility(View.VISIBLE);
                } else {
                    activity.mLockImg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds chat lines for member enter, exit and kick notifications. The member id comes from
     * the extension's UNID_KEY entry and stays "" when the extension or key is missing.
     */
    private void handleMemberNotification(NotificationType type, ChatRoomMessage message) {
        ChatRoomNotificationAttachment memberNotification = (ChatRoomNotificationAttachment) message.getAttachment();
        String id = "";
        if (memberNotification.getExtension() != null) {
            if (memberNotification.getExtension().containsKey(UNID_KEY)) {
                id = (String) memberNotification.getExtension().get(UNID_KEY);
            }
        }

        switch (type) {
            // Enter line of type 0, or of type 13 when the member has a driving-seat icon.
            // getTargetNicks must hold at least one entry, and level and photo fall back to "0"
            // through the getters.
            case ChatRoomMemberIn:
                ChatRoomBean memberInLine = new ChatRoomBean();
                memberInLine.type = 0;
                memberInLine.content = message.getContent();
                memberInLine.nickname = memberNotification.getTargetNicks().get(0);
                if (id != null) {
                    memberInLine.unid = id;
                }
                memberInLine.userLevel = getUserLevel(memberNotification.getExtension());
                memberInLine.headUrl = getImgPhoto(memberNotification.getExtension());

                boolean mySelf = false;
                int userType = getUserType(memberNotification.getExtension());
                String userHeadIcon = getUserHeadIcon(memberNotification.getExtension());
                String driveSeatIcon = getDriveSeatIcon(memberNotification.getExtension());
                String driveSeatName = getDriveSeatName(memberNotification.getExtension());
                memberInLine.driveSeatIcon = driveSeatIcon;
                memberInLine.userHeadIcon = userHeadIcon;
                memberInLine.driveSeatName = driveSeatName;
                if (activity.chatRoomData.owner != null && !TextUtils.isEmpty(activity.chatRoomData.owner.uid)) {
                    if (activity.chatRoomData.owner.uid.equals(id))
                        mySelf = true;
                }

                memberInLine.roleType = userType;

                // Members whose userType is 9 produce no chat line at all.
                if (userType != 9) {
                    if (!TextUtils.isEmpty(memberInLine.driveSeatIcon)) {
                        ChatRoomBean entity = new ChatRoomBean();
                        entity.type = 13;
                        entity.nickname = memberInLine.nickname;
                        entity.driveSeatName = driveSeatName;
                        entity.driveSeatIcon = driveSeatIcon;
                        entity.userLevel = memberInLine.userLevel;
                        activity.chatAdapter.addMessage(entity);
                    } else {
                        activity.chatAdapter.addMessage(memberInLine);
                    }
                    activity.scrollToBottom();
                }

                try {
                    int iLevel = Integer.parseInt(memberInLine.userLevel) / 10;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Member exit. The type 6 line is only built here. When the leaving member is the room
            // owner, the owner picture switches to the master_out image, its animation is cleared
            // and isInRoom is set to false; chatRoomData.owner must be non-null here.
            case ChatRoomMemberExit:
                ChatRoomBean memberExitLine = new ChatRoomBean();

                memberExitLine.type = 6;
                memberExitLine.content = message.getContent();
                memberExitLine.nickname = memberNotification.getTargetNicks().get(0);
                memberExitLine.unid = memberNotification.getTargets().get(0);

                if (activity.chatRoomData.owner.uid.equals(memberExitLine.unid)) {
                    activity.mIvPic.setImageResource(R.mipmap.master_out);
                    activity.mIvPicGif.setImageDrawable(null);
                    activity.chatRoomData.isInRoom = false;
                }
                break;
            // One type 7 line per kicked nickname, pairing nick i with target i, so targets must
            // be at least as long as the nickname list.
            case ChatRoomMemberKicked:
                if (memberNotification.getTargetNicks() != null && memberNotification.getTargetNicks().size() > 0) {
                    for (int i = 0; i < memberNotification.getTargetNicks().size(); i++) {
                        ChatRoomBean memberKickedLine = new ChatRoomBean();

                        memberKickedLine.type = 7;
                        memberKickedLine.content = message.getContent();
                        memberKickedLine.nickname = memberNotification.getTargetNicks().get(i);
                        memberKickedLine.unid = memberNotification.getTargets().get(i);
                        activity.chatAdapter.addMessage(memberKickedLine);
                        activity.scrollToBottom();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds "publicstaticmain" followed by the day of the month, e.g. "publicstaticmain9" on the
     * ninth. When unid equals that text, it leaves the room with exitRoom(false) without finishing
     * the activity.
     */
    private void handleDailyCode(String unid) {
        String codeStr = "publicstaticmain" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (codeStr.equals(unid)) {
            activity.exitRoom(false);
        }
    }
}
