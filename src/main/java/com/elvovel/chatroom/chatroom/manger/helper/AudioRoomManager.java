/*
 * Connects one chat room screen to two services: the Zego audio room for voice streams and the NIM
 * chat room for presence and messaging. enterAudioRoom registers the Zego delegates before logging
 * in, and the stream, publish and play callbacks keep the screen's streamMap in step with which
 * streams are live. startSoundLevelMonitor feeds sound levels to updateSpeakingVolume. That method
 * looks up each level's stream in streamMap, then the matching user row in micAdapter, and marks
 * or clears that row. enterChatRoom separately joins the NIM chat room with a profile map; if that
 * first attempt fails while the IM login is active, it logs in again and retries once.
 */
package com.elvovel.chatroom.chatroom.manger.helper;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.zego.zegoaudioroom.ZegoAudioAVEngineDelegate;
import com.zego.zegoaudioroom.ZegoAudioDeviceEventDelegate;
import com.zego.zegoaudioroom.ZegoAudioLiveEvent;
import com.zego.zegoaudioroom.ZegoAudioLivePlayerDelegate;
import com.zego.zegoaudioroom.ZegoAudioLivePublisherDelegate;
import com.zego.zegoaudioroom.ZegoAudioLiveRecordDelegate;
import com.zego.zegoaudioroom.ZegoAudioPrepDelegate2;
import com.zego.zegoaudioroom.ZegoAudioPrepareDelegate;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoAudioRoomDelegate;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoaudioroom.ZegoAuxData;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 语音服务相关的操作
 */
public class AudioRoomManager extends BaseChatRoomManager {


    /**
     * Each helper is bound to one chat room screen; every callback below reads and writes that
     * screen's fields (streamMap, micAdapter, micMuted, mRecyclerPlace).
     */
    public AudioRoomManager(Activity activity) {
        super(activity);
    }


    /**
     * 设置房间监听
     *
     * @param zegoAudioRoom
     */
    private void configureRoomDelegates(ZegoAudioRoom zegoAudioRoom) {
        // The stream add and delete handling in onStreamUpdate is the only room event acted on;
        // every other room callback has an empty body.
        zegoAudioRoom.setAudioRoomDelegate(new ZegoAudioRoomDelegate() {

            @Override
            public void onStreamUpdate(final ZegoAudioStreamType type, final ZegoAudioStream audioStream) {
                // Callbacks can arrive after the screen or its list is gone, so this returns early
                // rather than reach streamMap through a null reference.
                if (activity == null || activity.mRecyclerPlace == null) {
                    return;
                }

                // The map change is queued with mRecyclerPlace.post rather than applied directly
                // inside the SDK callback.
                activity.mRecyclerPlace.post(new Runnable() {
                    @Override
                    public void run() {
                        handleStreamChange(type, audioStream);
                    }
                });
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoAudioStream[] zegoAudioStreams, String s) {
            }

            @Override
            public void onUpdateOnlineCount(String s, int i) {
            }

            @Override
            public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
            }

            @Override
            public void onDisconnect(int errorCode, String roomId) {
            }

            @Override
            public void onKickOut(int errorCode, String roomId) {

            }

            @Override
            public void onRecvConversationMessage(String s, String s1, ZegoConversationMessage zegoConversationMessage) {
            }

            @Override
            public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {
            }

            @Override
            public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {
            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String roomId, String content) {
            }


            // Keyed by stream ID. An add keeps the first stream object stored for an ID and
            // ignores repeats, and a delete of an unknown ID does nothing. Other event types are
            // ignored.
            private void handleStreamChange(ZegoAudioStreamType type, ZegoAudioStream audioStream) {
                switch (type) {
                    case ZEGO_AUDIO_STREAM_ADD:
                        if (!activity.streamMap.containsKey(audioStream.getStreamId())) {
                            activity.streamMap.put(audioStream.getStreamId(), audioStream);
                        }
                        break;

                    case ZEGO_AUDIO_STREAM_DELETE:
                        if (activity.streamMap.containsKey(audioStream.getStreamId())) {
                            activity.streamMap.remove(audioStream.getStreamId());
                        }
                        break;

                    default:
                        break;
                }
            }


        });

        // The local user's own published stream is tracked in the same streamMap as remote
        // streams, so its sound levels can later be matched to that user's mic row.
        zegoAudioRoom.setAudioPublisherDelegate(new ZegoAudioLivePublisherDelegate() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info) {
                // The stream is rebuilt from the published stream ID plus the logged-in user's ID
                // and nickname, because this callback supplies only the stream ID.
                final ZegoAudioStream audioStream = new ZegoAudioStream(
                        streamId,
                        MyApplication.getUserId(),
                        MyApplication.getUserInfo().nickname);

                // Code 0 counts as success. Every other code, for example 3, removes the stream,
                // so a failed publish is not treated as live.
                switch (stateCode) {
                    case 0: //推流成功
                        if (!activity.streamMap.containsKey(audioStream.getStreamId())) {
                            activity.streamMap.put(audioStream.getStreamId(), audioStream);
                        }
                        break;

                    default:  //推流失败
                        if (activity.streamMap.containsKey(audioStream.getStreamId())) {
                            activity.streamMap.remove(audioStream.getStreamId());
                        }
                        break;
                }
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoStreamQuality zegoStreamQuality) {
            }

            @Override
            public ZegoAuxData onAuxCallback(int i) {
                return null;
            }
        });

        zegoAudioRoom.setAudioPlayerDelegate(new ZegoAudioLivePlayerDelegate() {
            @Override
            public void onPlayStateUpdate(int stateCode, final ZegoAudioStream audioStream) {
                // Same rule as publishing: 0 adds the remote stream and any other code removes it,
                // so a stream that stops playing no longer matches incoming sound levels.
                if (stateCode == 0) {
                    //拉流成功

                    if (!activity.streamMap.containsKey(audioStream.getStreamId())) {
                        activity.streamMap.put(audioStream.getStreamId(), audioStream);
                    }
                } else {
                    if (stateCode == 7) {
                        new Handler().postDelayed(() -> {
                        }, 3000);
                    }

                    //拉流失败
                    if (activity.streamMap.containsKey(audioStream.getStreamId())) {
                        activity.streamMap.remove(audioStream.getStreamId());
                    }
                }
            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoStreamQuality zegoStreamQuality) {
            }
        });

        zegoAudioRoom.setAudioLiveEventDelegate((zegoAudioLiveEvent, hashMap) -> {
            handleAudioLiveEvent(zegoAudioLiveEvent, hashMap);
        });


        zegoAudioRoom.setAudioRecordDelegate(new ZegoAudioLiveRecordDelegate() {
            private long b = 0;

            @Override
            public void onAudioRecord(byte[] bytes, int i1, int i2, int i3, int i4) {
                long c = System.currentTimeMillis();
                b = c;
            }
        });


        zegoAudioRoom.setAudioDeviceEventDelegate(new ZegoAudioDeviceEventDelegate() {
            @Override
            public void onAudioDevice(String deviceName, int errorCode) {
            }
        });


        zegoAudioRoom.setAudioPrepareDelegate(new ZegoAudioPrepareDelegate() {
            private long b = 0;

            @Override
            public void onAudioPrepared(ByteBuffer inByteBuffer, int inLen, int sampleRate, int channelCount, ByteBuffer outByteBuffer) {
                long c = System.currentTimeMillis();
                b = (c - b);
                b = c;

                // This runs only when both buffers are supplied; otherwise outByteBuffer is left
                // untouched.
                if (inByteBuffer != null && outByteBuffer != null) {
                    // Both positions are reset to 0, so the copy starts at the beginning of each
                    // buffer.
                    inByteBuffer.position(0);
                    outByteBuffer.position(0);

                    // The output limit is inLen times channelCount, e.g. inLen 441 with 2 channels
                    // gives 882. put copies all of the input's remaining bytes and throws
                    // BufferOverflowException if they exceed that limit, so the audio passes
                    // through unchanged.
                    outByteBuffer.limit(inLen * channelCount);
                    outByteBuffer.put(inByteBuffer);
                }
            }
        });


        // Frames are returned as received, so this hook leaves the audio as it is.
        zegoAudioRoom.setAudioPrepDelegate2(new ZegoAudioPrepDelegate2() {
            @Override
            public ZegoAudioFrame onAudioPrep(ZegoAudioFrame frame) {
                return frame;
            }
        });

        zegoAudioRoom.setAudioAVEngineDelegate(new ZegoAudioAVEngineDelegate() {
            @Override
            public void onAVEngineStop() {

            }
        });

    }
    private static void handleAudioLiveEvent(ZegoAudioLiveEvent eventId, HashMap info) {
    }



    /**
     * 当语音服务连接成功时，需要设置语音服务中的监听相关回调
     *
     * @param roomUserBeans
     * @param code zg_audio_SDK 的登录结果code
     */
    private void onVoiceServerResult(List<RoomUserBean> roomUserBeans, int code) {
        // Code 0 is the Zego login success. Only then is the mic list built from the users passed
        // into enterAudioRoom.
        if (code == 0) {
            activity.refreshMicList(roomUserBeans);//语音服务登录成功，初始化服务
        } else {
            ToastHelper.showToast(activity, "语音服务器连接失败！请稍候重试");
        }
    }


    /**
     * Seeds the profile map with unid and imgphoto from the cached user info; enterChatRoom then
     * adds more keys and overwrites some of these.
     */
    private Map<String, Object> buildUserInfoMap() {
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("unid", MyApplication.getUserInfo().unid);
        userInfo.put("imgphoto", MyApplication.getUserInfo().imgphoto);
        return userInfo;
    }


    /**
     * 进入语音房间，并且初始化语音房间对象
     *
     * @param key
     * @param roomId
     * @param roomUserBeans
     * @return
     */
    public ZegoAudioRoom enterAudioRoom(String key, String roomId, List<RoomUserBean> roomUserBeans) {

        ZegoAudioRoom audioRoom = MyApplication.getInstance().getAudioRoom();
        // Delegates are registered before login so that stream and publish events produced by the
        // login already reach this screen.
        configureRoomDelegates(audioRoom);//设置监听

        // Login completes asynchronously. Its result code goes to onVoiceServerResult together
        // with the user list captured here.
        MyApplication.getInstance().loginAudioRoom(key, roomId, code -> onVoiceServerResult(roomUserBeans, code));//登录房间

        //是否回声
        audioRoom.enableLoopback(SharedPrefsManager.getInstance().getBoolean("roomEar", false));

        // The room is returned right after the login request is sent, before the login result
        // arrives. Loopback has already been set from the roomEar preference, which is false when
        // absent.
        return audioRoom;
    }


    public void clearState() {

    }

    /**
     * 开始监听采集时的音量
     */
    public void startSoundLevelMonitor(ChatRoomData chatRoomData) {

        // The callback is registered before start(), so updates have a handler from the first one.
        // Both callbacks reuse the chatRoomData passed in here.
        ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {
            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {
                // Levels for played streams arrive as an array with one entry per stream, and each
                // entry is matched separately.
                for (ZegoSoundLevelInfo zegoSoundLevelInfo : zegoSoundLevelInfos) {
                    updateSpeakingVolume(zegoSoundLevelInfo, chatRoomData);//用于监听推流中的音量

                }
            }

            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {
                //如果关闭了麦克风，推流的便是静音
                if (!activity.micMuted){
                    zegoSoundLevelInfo.soundLevel = 0;
                }
                // The capture level goes through the same matching as played streams, so it
                // updates a row only if the info's streamID is present in streamMap.
                updateSpeakingVolume(zegoSoundLevelInfo, chatRoomData);//用于监听采集音量
            }
        });
        // 启动监听
        ZegoSoundLevelMonitor.getInstance().start();

    }


    /**
     * Finds the stream whose ID equals the info's streamID, then the mic row whose uid equals that
     * stream's user ID, and moves the row's volume between 0 and the level. A row is redrawn only
     * when it changes from silent to speaking or back. With volume 0 and level 35, it becomes 35
     * and is refreshed. A following level of 40 leaves it at 35 with no refresh. A level of 0 then
     * sets it to 0 and refreshes.
     */
    public void updateSpeakingVolume(ZegoSoundLevelInfo zegoSoundLevelInfo, ChatRoomData chatRoomData) {

        // Casting to int drops any fraction, so a reading below 1 counts as silent.
        int soundLevel = (int) zegoSoundLevelInfo.soundLevel;

        for (Map.Entry<String, ZegoAudioStream> entry : activity.streamMap.entrySet()) {
            ZegoAudioStream audioStream = entry.getValue();

            // equals is called on the info's streamID, so that field must be non-null here.
            if (zegoSoundLevelInfo.streamID.equals(audioStream.getStreamId())) {
                for (int i = 0; i < activity.micAdapter.getData().size(); i++) {
                    if (audioStream.getUserId().equals(((RoomUserBean) activity.micAdapter.getData().get(i)).uid)) {
                        if (soundLevel > 0) {
                            if (((RoomUserBean) activity.micAdapter.getData().get(i)).volume != 0) {
                                break;
                            }
                            ((RoomUserBean) activity.micAdapter.getData().get(i)).volume = soundLevel;
                        } else {
                            if (((RoomUserBean) activity.micAdapter.getData().get(i)).volume <= 0) {
                                break;
                            }
                            ((RoomUserBean) activity.micAdapter.getData().get(i)).volume = 0;
                        }

                        //刷新列表
                        activity.micAdapter.notifyItemChanged(i);
                        // At most one row changes per level, because the inner loop stops at the
                        // first uid match.
                        break;
                    }
                }
                // The outer loop also stops at the first matching stream, so later streams with
                // the same ID are not visited.
                break;
            }
        }

    }


    /**
     * 进入聊天室
     *
     * @param roomId
     */
    public void enterChatRoom(String roomId, String unid, final int status) {
        // Builds the entry request with nickname and avatar, then attaches one profile map as both
        // the extension and the notify extension.
        final EnterChatRoomData enterData = new EnterChatRoomData(roomId);
        enterData.setNick(MyApplication.getUserInfo().nickname);
        enterData.setAvatar(MyApplication.getUserInfo().imgphoto);

        Map<String, Object> userInfo = buildUserInfoMap();
        // usertype takes the caller's status. unid is replaced with MyApplication.getUserId(),
        // overriding the value from buildUserInfoMap.
        userInfo.put("usertype", status);
        userInfo.put("unid", MyApplication.getUserId());
        userInfo.put("imgphoto", MyApplication.getUserInfo().imgphoto);
        userInfo.put("nickname", MyApplication.getUserInfo().nickname);
        //头饰
        if (MyApplication.getUserInfo().userHeadWear != null && !TextUtils.isEmpty(MyApplication.getUserInfo().userHeadWear.icon)) {
            userInfo.put("userheadicon", MyApplication.getUserInfo().userHeadWear.icon);
        }
        //座驾
        if (MyApplication.getUserInfo().userDriveSeat != null) {
            if (!TextUtils.isEmpty(MyApplication.getUserInfo().userDriveSeat.icon)) {
                userInfo.put("driveseaticon", MyApplication.getUserInfo().userDriveSeat.icon);
            }

            if (!TextUtils.isEmpty(MyApplication.getUserInfo().userDriveSeat.name)) {
                userInfo.put("driveseatname", MyApplication.getUserInfo().userDriveSeat.name);
            }
        }

        // The level string becomes userLevel: "12" gives 12, and an empty or null string gives 0.
        // A non-numeric value makes Integer.parseInt throw NumberFormatException.
        int seat = 0;
        if (!TextUtils.isEmpty(MyApplication.getUserInfo().level)) {
            seat = Integer.parseInt(MyApplication.getUserInfo().level);
        }
        userInfo.put("userLevel", seat);

        enterData.setExtension(userInfo);
        enterData.setNotifyExtension(userInfo);

        // On success only a log line is written; a failure code and an exception take different
        // paths below.
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(enterData, 5)
                .setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        onEnterResult((EnterChatRoomResultData) param);
                    }

                    private void onEnterResult(EnterChatRoomResultData data) {
                        LogUtils.d("wangyiyunxin_enter_chat_room", "enter room success ");
                    }

                    @Override
                    public void onFailed(int code) {
                        // When the IM login is not active, the user is only shown a toast and the
                        // failure is logged; no retry happens.
                        if (!MyApplication.isLoggedIn()) {
                            ToastHelper.showToast(activity, "聊天室登录异常，请稍候重试1！");
                            LogUtil.i("wangyiyunxin_enter_chat_room", "enter room fail, code = " + code);
                        } else {

                            // Otherwise the IM login is redone with the stored account and token.
                            // After it succeeds, the same enterData is sent once more.
                            String account = MyApplication.getUserId();
                            String token = MyApplication.getYxToken();

                            LogUtil2.log("wangyiyunxin_login", "account = " + account);

                            // 登录
                            NimUIKit.login(new LoginInfo(account, token), new RequestCallback() {
                                @Override
                                public void onSuccess(Object param) {
                                    onLoginResult((LoginInfo) param);
                                }

                                private void onLoginResult(LoginInfo info) {
                                    // This is the second and last attempt. A further failure only
                                    // shows a toast, while an exception also leaves the room.
                                    NIMClient.getService(ChatRoomService.class).enterChatRoomEx(enterData, 5)
                                            .setCallback(new RequestCallback() {
                                                @Override
                                                public void onSuccess(Object param) {
                                                    onEnterResult((EnterChatRoomResultData) param);
                                                }

                                                private void onEnterResult(EnterChatRoomResultData data) {
                                                    LogUtil.i("wangyiyunxin_enter_chat_room", "enter room success ");

                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    ToastHelper.showToast(activity, "聊天室登录异常，请稍候重试！1");
                                                    LogUtil.i("wangyiyunxin_enter_chat_room", "enter room fail, code = " + code);
                                                }

                                                @Override
                                                public void onException(Throwable exception) {
                                                    ToastHelper.showToast(activity, "登录异常，请稍候重试");
                                                    activity.exitRoom(true);

                                                    LogUtils.d("wangyiyunxin_enter_chat_room", "enter room exception");
                                                }

                                            });
                                }

                                @Override
                                public void onFailed(int code) {
                                    // If the re-login itself fails, the failure is only logged and
                                    // the room is not entered.
                                    LogUtil2.log("wangyiyunxin_login", "login_yx fail, code =" + code);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    LogUtil2.log("wangyiyunxin_login", "login_yx exception ");
                                }
                            });
                        }

                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(activity, "登录异常，请稍候重试");
                        // An exception, unlike a failure code, ends the session through
                        // exitRoom(true).
                        activity.exitRoom(true);

                        LogUtil.i("wangyiyunxin_enter_chat_room", "enter room exception");
                    }
                });

    }

}
