/*
 * Builds confirmation dialogs for kicking a user, taking or leaving a seat and queueing for one.
 * Each confirm button calls RoomApi, and each dialog is returned unshown for the caller to
 * display. The microphone methods work on fields of the activity held by BaseChatRoomManager:
 * micMuted, the mIvSpeak icon and zegoAudioRoom. toggleMic flips them directly, while closeMic
 * goes through updateMicState, which also publishes the new state as stream extra info.
 * sendMicroNotification builds a small JSON message for a seat operation and sends it through
 * NIMClient as a peer-to-peer custom notification.
 */
package com.elvovel.chatroom.chatroom.manger.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.adapter.RoomMicAdapter;
import com.elvovel.chatroom.chatroom.manger.constant.RoomConstants;
import com.elvovel.chatroom.entity.StreamState;
import com.elvovel.chatroom.entity.chatroom.RoomData;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.widget.dialog.RoomCommonDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.zego.zegoaudioroom.ZegoAudioRoom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室麦位管理器Room Mic Helper
 *
 * <p>负责开关麦，创建上麦、下麦、排麦、踢人等对话框，并发送麦位通知。</p>
 */
public class RoomMicHelper extends BaseChatRoomManager {

    private RoomData roomData;

    /**
     * createCommentListDialog declares a local variable with this name, so that method never
     * assigns this field.
     */
    private RoomCommonDialog commentDialog;

    public RoomMicHelper(Activity activity, RoomData roomData) {
        // The activity goes to BaseChatRoomManager, and every activity.* access in this class
        // reads through that shared reference.
        super(activity);
        this.roomData = roomData;
    }

    /**
     * 评论列表对话框Comment List Dialog
     */
    public RoomCommonDialog createCommentListDialog(List<String> commentList) {
        RoomCommonDialog commentDialog = new RoomCommonDialog();
        // The list is copied because Bundle.putStringArrayList needs an ArrayList. A null
        // commentList throws NullPointerException at addAll.
        ArrayList<String> comments = new ArrayList<>();
        comments.addAll(commentList);

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ROOM_COMMENT_LIST", comments);
        commentDialog.setArguments(bundle);

        return commentDialog;
    }

    /**
     * 踢人对话框Kick User Dialog
     */
    public TwoButtonDialog createKickDialog(final String roomId, final String targetUserId) {
        TwoButtonDialog kickDialog = new TwoButtonDialog();
        kickDialog.setRightText("确定");
        kickDialog.setLeftText("我再想想");
        kickDialog.setContent("确定将用户踢出直播间吗?");
        // Only the right "确定" button gets a listener; the kick is sent with the current user id as
        // the operator.
        kickDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.elvovel.chatroom.chatroom.api.RoomApi.getInstance().kickUser(activity, roomId, MyApplication.getUserId(), targetUserId);
            }
        });

        return kickDialog;
    }

    /**
     * 上麦对话框Up Mic Dialog
     */
    public TwoButtonDialog createUpMicDialog(final String roomId, final String targetUserId, final String adminUserId,
                                           final int targetPosition, final RoomMicAdapter adapter) {
        TwoButtonDialog upMicDialog = new TwoButtonDialog();
        upMicDialog.setLeftText("我再想想");
        upMicDialog.setRightText("确定");
        upMicDialog.setContent("确定要上麦吗?");
        upMicDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target seat index and RoomConstants.MODE_S are passed to assignGuestMic
                // along with the admin and target ids.
                com.elvovel.chatroom.chatroom.api.RoomApi.getInstance().assignGuestMic(activity, roomId, adminUserId, targetUserId, targetPosition, RoomConstants.MODE_S);
            }
        });

        return upMicDialog;
    }

    /**
     * 下麦对话框Down Mic Dialog
     */
    public TwoButtonDialog createDownMicDialog(final String roomId, final String targetUserId, final String adminUserId,
                                             final RoomMicAdapter adapter) {
        TwoButtonDialog downMicDialog = new TwoButtonDialog();
        // The button sides are swapped compared with the other dialogs: here the left button reads
        // "确定" and carries the listener, and the right reads "我再想想".
        downMicDialog.setLeftText("确定");
        downMicDialog.setRightText("我再想想");
        downMicDialog.setContent("确定要下麦吗?");
        downMicDialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.elvovel.chatroom.chatroom.api.RoomApi.getInstance().stopMicMusic(activity, roomId, adminUserId, targetUserId, adapter);
            }
        });

        return downMicDialog;
    }

    /**
     * 切换麦克风状态Toggle Microphone
     */
    public void toggleMic() {
        // ROLE_L users may always toggle; everyone else needs to be on a seat (MyApplication's
        // onMic), otherwise they only get the "请先上麦" toast.
        if (activity.userRole == RoomConstants.ROLE_L) {
            // Here micMuted set to true goes with icon_mir_on and enableMic(true), and false goes
            // with icon_mir_off and enableMic(false). The result of enableMic is ignored, and no
            // stream extra info is sent, unlike in closeMic.
            if (activity.micMuted) {
                activity.micMuted = false;
                activity.mIvSpeak.setImageResource(R.drawable.icon_mir_off);
                activity.zegoAudioRoom.enableMic(false);
            } else {
                activity.micMuted = true;
                activity.mIvSpeak.setImageResource(R.drawable.icon_mir_on);
                activity.zegoAudioRoom.enableMic(true);
            }
            return;
        }

        // Other roles get the same flip only while MyApplication reports onMic.
        if (MyApplication.getInstance().onMic) {
            if (activity.micMuted) {
                activity.micMuted = false;
                activity.mIvSpeak.setImageResource(R.drawable.icon_mir_off);
                activity.zegoAudioRoom.enableMic(false);
            } else {
                activity.micMuted = true;
                activity.mIvSpeak.setImageResource(R.drawable.icon_mir_on);
                activity.zegoAudioRoom.enableMic(true);
            }
        } else {
            activity.showErrorToast("请先上麦");
        }
    }

    /**
     * 关闭麦克风Close Microphone: the off branch of toggleMic, whatever the mic state was.
     */
    public void closeMic() {
        // The flag and icon are set even if zegoAudioRoom is null and updateMicState then does
        // nothing.
        activity.micMuted = false;
        activity.mIvSpeak.setImageResource(R.drawable.icon_mir_off);
        updateMicState(false, activity.zegoAudioRoom);
    }

    /**
     * 更新麦克风状态Update Microphone State
     */
    private void updateMicState(boolean enableMic, ZegoAudioRoom zegoAudioRoom) {
        if (zegoAudioRoom != null) {
            // Extra info is published only when enableMic returns true; on false the local flag
            // and icon are already changed but nothing is broadcast.
            if (zegoAudioRoom.enableMic(enableMic)) {
                StreamState state = new StreamState();
                state.setEnable_mic(enableMic);
                JSONObject json = new JSONObject();
                try {
                    // Android's org.json writes a non-JSON value such as StreamState as the quoted
                    // string of its toString().
                    json.put("stream_state", state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                zegoAudioRoom.updateStreamExtraInfo(json.toString());
            }
        }
    }

    /**
     * 发送麦克风操作通知Send Mic Operation Notification
     */
    public void sendMicroNotification(int operationType, String fromUserId, String toUserId, int position) {
        // If building the JSON throws, notificationJson stays null and the notification is sent
        // with null content and APNs text.
        String notificationJson = null;
        try {
            JSONObject data = new JSONObject();
            data.put("cmdid", operationType);
            data.put("unid", fromUserId);
            // The "nickname" key carries toUserId, so a receiver must read the target id from that
            // key.
            data.put("nickname", toUserId);
            data.put("position", position);
            notificationJson = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final CustomNotification message = new CustomNotification();
        message.setFromAccount(MyApplication.getUserUnid());
        // The session id is fromUserId, so this P2P notification goes to that account, sent from
        // the current user's unid.
        message.setSessionId(fromUserId);
        // Delivery is limited to recipients who are online at send time.
        message.setSendToOnlineUserOnly(true);
        message.setSessionType(SessionTypeEnum.P2P);
        message.setApnsText(notificationJson);
        message.setContent(notificationJson);

        // The send is asynchronous, and its callbacks only log, so the caller never learns whether
        // delivery succeeded.
        NIMClient.getService(MsgService.class).sendCustomNotification(message)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        LogUtil2.log("wangyiyunxin_send_micro_msg", "send_micro success ");
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil2.log("wangyiyunxin_send_micro_msg", "send_micro fail, code = " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil2.log("wangyiyunxin_send_micro_msg", "send_micro exception = " + exception.getMessage());
                    }
                });
    }

    /**
     * 排麦对话框Queue Dialog
     */
    public TwoButtonDialog createQueueDialog(final String roomId, final String userId) {
        TwoButtonDialog queueDialog = new TwoButtonDialog();
        queueDialog.setLeftText("我再想想");
        queueDialog.setRightText("确定");
        queueDialog.setContent("确定要上麦吗?");
        queueDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room mode comes from MyApplication rather than from a parameter, and userId
                // is the one queued for a seat.
                com.elvovel.chatroom.chatroom.api.RoomApi.getInstance().queueForMic(activity, MyApplication.getInstance().getRoomMode(), userId);
            }
        });

        return queueDialog;
    }
}
