/*
 * Wraps one ZegoLiveRoom engine as an audio-only room. Initialization registers a single inner
 * callback object for each engine callback kind it sets. Login joins a room and, unless manual
 * publishing is on, publishes the local stream and plays every stream already in the room. The
 * outer class holds shared state: the room ID, the publish stream ID, the last publish state code,
 * the played streams and the failed streams. The inner DelegateImpl updates that state as events
 * arrive, and restart and publish calls check it against the engine's max play channel count. Most
 * other methods forward straight to the engine, and most events are forwarded to the app delegate
 * that is set at the time. Calls go initWithAppId, then loginRoom, and end with logoutRoom and
 * unInit.
 */
package com.zego.zegoaudioroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zego.zegoaudioroom.callback.ZegoBigRoomMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoConversationMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoCreateConversationDelegate;
import com.zego.zegoaudioroom.callback.ZegoCustomCommandDelegate;
import com.zego.zegoaudioroom.callback.ZegoGetConversationInfoDelegate;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * currentUserId and businessType are inherited from AbstractAudioRoom; this class reads
 * currentUserId when naming the publish stream and reads and resets businessType around init.
 */
public class ZegoAudioRoom extends AbstractAudioRoom{

    /**
     * Non-null while this object treats itself as publishing. _startPublish sets it; _stopPublish,
     * onDisconnect and onKickOut clear it. startPublish refuses while it is set, and publish
     * events for any other ID are dropped.
     */
    private String publishStreamId;
    /**
     * When false, login publishes automatically and checks the channel count, while the public
     * startPublish and stopPublish refuse. When true, login skips both steps. Only unInit resets
     * it; logoutRoom does not.
     */
    private boolean manualPublish = false;
    /**
     * Becomes true only in a successful login completion. logoutRoom, onDisconnect and onKickOut
     * clear it. It gates startPublish and both restart methods.
     */
    private boolean isLoginRoom = false;
    /**
     * -1 until the first publish state event for the current stream ID arrives, and logoutRoom
     * restores -1. onDisconnect and onKickOut leave it unchanged. Because -1 is not in the refusal
     * list of isAllowedRestartPublish, a restart is allowed before any event arrives.
     */
    private int currentPublishStateCode = -1;
    /**
     * Bound to the main looper, so login completion and the stream-add notices queued after login
     * run on the main thread in the order they were posted.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by loginRoom before the engine call, so room-scoped events from then on are checked
     * against it. Events whose room ID differs are dropped. Logout does not clear it.
     */
    private String roomId;

    /**
     * App listeners, each of which may be null. Every callback copies the field into a local
     * before the null check, so the object that is checked is the object that is called, even if a
     * setter runs in between.
     */
    private ZegoAudioAVEngineDelegate mAudioAVEngineDelegate;
    private ZegoAudioDeviceEventDelegate mAudioDeviceEventDelegate;
    private ZegoAudioLiveEventDelegate mAudioLiveEventDelegate;
    private ZegoAudioLivePublisherDelegate mAudioLivePublisherDelegate;
    private ZegoAudioLivePlayerDelegate mAudioLivePlayerDelegate;
    private ZegoAudioLiveRecordDelegate mAudioLiveRecordDelegate;
    private ZegoAudioPrepareDelegate mAudioLivePrepareDelegate;
    private ZegoAudioPrepDelegate2 mAudioLivePrepDelegate2;
    private ZegoAudioRoomDelegate mAudioRoomDelegate;

    /**
     * Created once in the constructor and never replaced. getLiveRoomInstance hands out this same
     * engine.
     */
    private ZegoLiveRoom mZegoLiveRoom;
    /**
     * Assigned only when initSDK succeeds. The engine holds it for all registered callbacks, and
     * unInit drops this reference after shutting the engine down.
     */
    private DelegateImpl delegateImpl;

    /**
     * Keyed by stream ID, this map holds every stream this object has started playing. It is used
     * to skip duplicates, to filter play events and deletions, and as the channel count compared
     * against getMaxPlayChannelCount.
     */
    private HashMap<String, ZegoAudioStream> playStreamSet = new HashMap<>();
    /**
     * IDs of played streams whose last play state was a nonzero code that isAllowedRestartPlay
     * accepts. Only these IDs can be passed to restartPlayStream. The Boolean value is always
     * true, so only the keys matter.
     */
    private HashMap<String, Boolean> failedPlayStreamSet = new HashMap<>();
    /**
     * Shift binds tighter than OR, so the value is (1 << 28) | 1 = 268435457. loginRoom reports it
     * to the login delegate in place of success when the room already holds too many streams.
     */
    public static int ERROR_OUT_OF_MAX_PLAY_CHANNEL_COUNT = 1 << 28 | 1;

    public ZegoAudioRoom() {
        mZegoLiveRoom = new ZegoLiveRoom();
    }


    /**
     * Builds the stream ID from the user ID and Unix seconds. For example, user "u1" at second
     * 1234 gives "s-u1-1234" with the title "publish-s-u1-1234". The camera is turned off first,
     * and the engine result is returned. Each call makes a new ID, so publish events for an older
     * ID are then filtered out.
     */
    private boolean _startPublish() {
        long timestamp = System.currentTimeMillis() / 1000;
        publishStreamId = String.format("s-%s-%d", currentUserId, timestamp);
        String publishTitle = String.format("publish-%s", publishStreamId);
        mZegoLiveRoom.enableCamera(false);
        return mZegoLiveRoom.startPublishing(publishStreamId, publishTitle, 0);
    }

    /**
     * Clears the ID before stopping, so any later publish events for the old stream fail the ID
     * match and are dropped. With nothing published it returns false without calling the engine.
     */
    private boolean _stopPublish() {
        if (publishStreamId != null) {
            publishStreamId = null;
            return mZegoLiveRoom.stopPublishing();
        } else {
            return false;
        }
    }

    /**
     * Each call builds a new object from the four info fields. onStreamDelete therefore reports a
     * fresh object, not the one stored in playStreamSet.
     */
    private ZegoAudioStream getAudioStream(ZegoStreamInfo info) {
        return new ZegoAudioStream(info.streamID, info.userID, info.userName, info.extraInfo);
    }

    /**
     * Returns false for the six listed codes and true for every other code, including 0.
     * onPlayStateUpdate excludes 0 separately before using the result.
     */
    private boolean isAllowedRestartPlay(int errorCode) {
        if (errorCode == 1 ||
                errorCode == 3 ||
                errorCode == 9 ||
                errorCode == 197612 ||
                errorCode == 197619 ||
                errorCode == 262145) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false for the five listed codes, including 0, so a restart is refused after a
     * successful publish state. The initial -1 and any unlisted code allow a restart.
     */
    private boolean isAllowedRestartPublish(int errorCode) {
        if (errorCode == 0 ||
                errorCode == 1 ||
                errorCode == 9 ||
                errorCode == 66547 ||
                errorCode == 131073) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null or empty ID, or an empty failed set, returns false before the map lookup.
     */
    private boolean isStreamPlayFailed(String streamId) {
        if (TextUtils.isEmpty(streamId) || failedPlayStreamSet.size() == 0) {
            return false;
        }

        return failedPlayStreamSet.containsKey(streamId);
    }

    /**
     * For each stream not yet in playStreamSet, this records the stream first, then starts playing
     * it, then sends an add notice. Recording first means a repeated ID, in the same array or a
     * later event, is skipped with a log. After login, notices are posted to the main thread
     * behind the already-posted login completion. From onStreamAdd they run directly on the
     * callback thread. The delegate is captured per stream, so each posted notice goes to the
     * delegate that was set when that stream was handled.
     */
    private void playStream(ZegoStreamInfo[] streamInfos, boolean isAfterLogin) {
        for (ZegoStreamInfo streamInfo : streamInfos) {
            String streamId = streamInfo.streamID;
            if (playStreamSet.containsKey(streamId)) {
                ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] streamId exists, no need to play.");
                continue;
            }

            final ZegoAudioStream audioStream = getAudioStream(streamInfo);
            playStreamSet.put(streamId, audioStream);
            mZegoLiveRoom.startPlayingStream(streamId, null);

            final ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                if (isAfterLogin) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (audioRoomDelegate != null) {
                                audioRoomDelegate.onStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD, audioStream);
                            }
                        }
                    });
                } else {
                    audioRoomDelegate.onStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD, audioStream);
                }
            }
        }
    }


    @Override
    public boolean createConversation(String conversationID, ZegoUser[] conversationUserList, ZegoCreateConversationDelegate delegate) {
        return mZegoLiveRoom.createConversation(conversationID, conversationUserList, delegate);
    }

    @Override
    public void enableAEC(boolean enable) {
        mZegoLiveRoom.enableAEC(enable);
    }

    @Override
    public void enableAECWhenHeadsetDetected(boolean enable) {
        mZegoLiveRoom.enableAECWhenHeadsetDetected(enable);
    }

    @Override
    public void enableAGC(boolean enable) {
        mZegoLiveRoom.enableAGC(enable);
    }

    @Override
    public boolean enableAux(boolean enable) {
        return mZegoLiveRoom.enableAux(enable);
    }

    @Override
    public void enableDTX(boolean enable) {
        mZegoLiveRoom.enableDTX(enable);
    }

    @Override
    public boolean enableLoopback(boolean enable) {
        return mZegoLiveRoom.enableLoopback(enable);
    }

    @Override
    public boolean enableMic(boolean enable) {
        return mZegoLiveRoom.enableMic(enable);
    }

    @Override
    public boolean enableMicDevice(boolean enable) {
        return mZegoLiveRoom.enableMicDevice(enable);
    }

    @Override
    public boolean enableNoiseSuppress(boolean enable) {
        return mZegoLiveRoom.enableNoiseSuppress(enable);
    }

    @Deprecated
    @Override
    public boolean enableSelectedAudioRecord(int channel, int source) {
        return mZegoLiveRoom.enableSelectedAudioRecord(channel, source);
    }

    @Override
    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        return mZegoLiveRoom.enableSelectedAudioRecord(config);
    }

    @Override
    public boolean enableSpeaker(boolean enable) {
        return mZegoLiveRoom.enableSpeaker(enable);
    }

    @Override
    public float getCaptureSoundLevel() {
        return mZegoLiveRoom.getCaptureSoundLevel();
    }

    @Override
    public boolean getConversationInfo(String conversationID, ZegoGetConversationInfoDelegate delegate) {
        return mZegoLiveRoom.getConversationInfo(conversationID, delegate);
    }

    @Override
    public ZegoLiveRoom getLiveRoomInstance() {
        return mZegoLiveRoom;
    }

    @Override
    public float getSoundLevelOfStream(String streamId) {
        return mZegoLiveRoom.getSoundLevelOfStream(streamId);
    }

    /**
     * Integer.MIN_VALUE marks businessType as unset, and unInit restores it. In that case the
     * engine business type is set to 2 before initSDK runs. On success one DelegateImpl is
     * registered for ten callback kinds. On failure nothing is registered and false is returned.
     */
    @Override
    public boolean initWithAppId(long appId, byte[] appSignature, Context context) {
        if(businessType == Integer.MIN_VALUE) {
            ZegoLiveRoom.setBusinessType(2);
        }
        boolean isSuccess = mZegoLiveRoom.initSDK(appId, appSignature, context);

        if (isSuccess) {
            delegateImpl = new DelegateImpl();
            mZegoLiveRoom.setZegoRoomCallback(delegateImpl);
            mZegoLiveRoom.setZegoLiveEventCallback(delegateImpl);
            mZegoLiveRoom.setZegoDeviceEventCallback(delegateImpl);
            mZegoLiveRoom.setZegoLivePlayerCallback(delegateImpl);
            mZegoLiveRoom.setZegoLivePublisherCallback(delegateImpl);
            mZegoLiveRoom.setZegoAudioRecordCallback(delegateImpl);
            mZegoLiveRoom.setZegoAudioPrepCallback(delegateImpl);
            mZegoLiveRoom.setZegoAudioPrepCallback2(delegateImpl);
            mZegoLiveRoom.setZegoAVEngineCallback(delegateImpl);
            mZegoLiveRoom.setZegoIMCallback(delegateImpl);
        }
        return isSuccess;
    }

    /**
     * A null or empty room ID returns false and leaves the stored roomId unchanged. Otherwise the
     * ID is stored before the engine call, so event filtering uses it at once. The immediate
     * return value is the engine's, and the real outcome arrives later in onLoginCompletion.
     */
    @Override
    public boolean loginRoom(final String roomId, final ZegoLoginAudioRoomCallback delegate) {
        if (TextUtils.isEmpty(roomId)) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] roomId is empty, return.");
            return false;
        }

        this.roomId = roomId;
        System.currentTimeMillis();
        return mZegoLiveRoom.loginRoom(roomId, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamInfoList) {
                if (errorCode == 0) {
                    int maxPlayChannel = ZegoLiveRoom.getMaxPlayChannelCount();

                    // Only in automatic mode with a successful login, the existing stream count is
                    // compared with the max play channel count. With a max of 4, four streams make
                    // this leave the room through the engine directly and report 268435457; three
                    // streams proceed. Because the engine is called directly, this object's state
                    // stays as it was, and isLoginRoom is still false.
                    if (!manualPublish && streamInfoList != null && streamInfoList.length >= maxPlayChannel) {
                        ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] out of max channel count.");
                        mZegoLiveRoom.logoutRoom();
                        errorCode = ERROR_OUT_OF_MAX_PLAY_CHANNEL_COUNT;
                    }
                }

                // A final copy is needed for the Runnable. Posting it before playStream posts its
                // notices puts the login result first in the main thread's queue.
                final int result = errorCode;
                if (delegate != null) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onLoginCompletion(result);
                        }
                    });
                }

                // Reached only when the code is still 0, so a replaced code skips this block.
                // Login is marked first so that a later startPublish or restart passes its login
                // check. The stream list returned by login is then played, with add notices posted
                // to the main thread.
                if (errorCode == 0) {
                    isLoginRoom = true;

                    if (!manualPublish) {
                        _startPublish();
                    }
                    playStream(streamInfoList, true);
                }
            }
        });
    }

    /**
     * Stops publishing and every played stream, then clears both stream sets, the publish code and
     * the login flag, and finally logs out of the engine. No delete notices are sent for the
     * stopped streams. manualPublish and roomId stay as they are.
     */
    @Override
    public boolean logoutRoom() {
        _stopPublish();
        for(String streamId : playStreamSet.keySet()) {
            mZegoLiveRoom.stopPlayingStream(streamId);
        }
        playStreamSet.clear();
        failedPlayStreamSet.clear();
        this.currentPublishStateCode = -1;

        isLoginRoom = false;
        return mZegoLiveRoom.logoutRoom();
    }

    @Override
    public boolean muteAux(boolean mute) {
        return mZegoLiveRoom.muteAux(mute);
    }

    @Override
    public void pauseAudioModule() {
        mZegoLiveRoom.pauseModule(12);
    }

    @Override
    public void pauseModule(int module) {
        mZegoLiveRoom.pauseModule(module);
    }

    /**
     * Works only while logged in and only for an ID recorded as failed. The ID stays in
     * failedPlayStreamSet after the restart. It is removed when a later play state update brings 0
     * or a code that isAllowedRestartPlay rejects.
     */
    @Override
    public boolean restartPlayStream(String streamId) {
        if (!isLoginRoom) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] doesn't login room, can't restartPlayStream: %s", streamId);
            return false;
        }

        if (isStreamPlayFailed(streamId)) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] restartPlayStream : %s", streamId);
            return mZegoLiveRoom.startPlayingStream(streamId, null);
        }

        ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] streamId : %s not in failedPlayStreamSet, can't restartPlayStream", streamId);
        return false;
    }

    /**
     * Requires login, a last publish code that allows restart, and fewer played streams than the
     * channel maximum. The log prints the old ID. The stream is stopped through the engine
     * directly and then started with a new timestamped ID, which replaces publishStreamId.
     * manualPublish is not checked here.
     */
    @Override
    public boolean restartPublishStream() {
        if (!isLoginRoom) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] doesn't login room, can't restartPublishStream");
            return false;
        }


        if(!isAllowedRestartPublish(currentPublishStateCode)) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] has publish, can't restartPublishStream currentPublishStateCode: %d", currentPublishStateCode);
            return false;
        }

        int maxPlayChannel = ZegoLiveRoom.getMaxPlayChannelCount();

        if(playStreamSet.size() < maxPlayChannel) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] restartPublishStream : %s", publishStreamId);
            mZegoLiveRoom.stopPublishing();
            return _startPublish();
        } else {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] out of max channel count, can't restartPublishStream");
            return false;
        }
    }

    @Override
    public void resumeAudioModule() {
        mZegoLiveRoom.resumeModule(12);
    }

    @Override
    public void resumeModule(int module) {
        mZegoLiveRoom.resumeModule(module);
    }

    @Override
    public boolean sendBigRoomMessage(int category, int type, String content, ZegoBigRoomMessageDelegate delegate) {
        return mZegoLiveRoom.sendBigRoomMessage(category, type, content, delegate);
    }

    @Override
    public boolean sendConversationMessage(int category, String toConversationID, String message, ZegoConversationMessageDelegate delegate) {
        return mZegoLiveRoom.sendConversationMessage(category, toConversationID, message, delegate);
    }

    @Override
    public boolean sendCustomCommand(ZegoUser[] toUserList, String content, ZegoCustomCommandDelegate delegate) {
        return mZegoLiveRoom.sendCustomCommand(toUserList, content, delegate);
    }

    @Override
    public boolean sendRoomMessage(int category, int type, int priority, String content, ZegoRoomMessageDelegate delegate) {
        return mZegoLiveRoom.sendRoomMessage(category, type, priority, content, delegate);
    }

    @Override
    public boolean sendRoomMessage(int type, int category, String content, ZegoRoomMessageDelegate delegate) {
        return mZegoLiveRoom.sendRoomMessage(type, category, content, delegate);
    }

    @Override
    public void setAudioAVEngineDelegate(ZegoAudioAVEngineDelegate delegate) {
        mAudioAVEngineDelegate = delegate;
    }

    @Override
    public boolean setAudioBitrate(int bitrate) {
        return mZegoLiveRoom.setAudioBitrate(bitrate);
    }

    @Override
    public void setAudioChannelCount(int count) {
        mZegoLiveRoom.setAudioChannelCount(count);
    }

    @Override
    public void setAudioDeviceEventDelegate(ZegoAudioDeviceEventDelegate delegate) {
        mAudioDeviceEventDelegate = delegate;
    }

    @Override
    public void setAudioLiveEventDelegate(ZegoAudioLiveEventDelegate delegate) {
        mAudioLiveEventDelegate = delegate;
    }

    @Override
    public void setAudioPlayerDelegate(ZegoAudioLivePlayerDelegate delegate) {
        mAudioLivePlayerDelegate = delegate;
    }

    @Override
    public void setAudioPrepDelegate2(ZegoAudioPrepDelegate2 delegate) {
        mAudioLivePrepDelegate2 = delegate;
    }

    @Deprecated
    @Override
    public void setAudioPrepareDelegate(ZegoAudioPrepareDelegate delegate) {
        mAudioLivePrepareDelegate = delegate;
    }

    @Override
    public void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate) {
        mAudioLivePublisherDelegate = delegate;
    }

    @Override
    public void setAudioRecordDelegate(ZegoAudioLiveRecordDelegate delegate) {
        mAudioLiveRecordDelegate = delegate;
    }

    @Override
    public void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate) {
        mAudioRoomDelegate = delegate;
    }

    @Override
    public void setAuxVolume(int volume) {
        mZegoLiveRoom.setAuxVolume(volume);
    }

    @Override
    public boolean setBuiltinSpeakerOn(boolean enable) {
        return mZegoLiveRoom.setBuiltInSpeakerOn(enable);
    }

    @Override
    public void setCaptureVolume(int volume) {
        mZegoLiveRoom.setCaptureVolume(volume);
    }

    @Override
    public void setLatencyMode(int mode) {
        mZegoLiveRoom.setLatencyMode(mode);
    }

    @Override
    public void setLoopbackVolume(int volume) {
        mZegoLiveRoom.setLoopbackVolume(volume);
    }

    /**
     * Only stores the flag. Nothing is started or stopped, and automatic mode takes effect at the
     * next login completion.
     */
    @Override
    public void setManualPublish(boolean manual) {
        ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] setManualPublish manual: %b", manual);
        manualPublish = manual;
    }

    @Override
    public void setPlayVolume(int volume) {
        mZegoLiveRoom.setPlayVolume(volume);
    }

    @Override
    public boolean setPlayVolume(int volume, String streamId) {
        return mZegoLiveRoom.setPlayVolume(volume, streamId);
    }

    /**
     * The first argument is fixed at true, and only the second follows the caller.
     */
    @Override
    public void setUserStateUpdate(boolean enable) {
        mZegoLiveRoom.setRoomConfig(true, enable);
    }

    /**
     * Checks run in this order: login, manual mode, not already publishing, and played stream
     * count below the engine maximum. Each refusal logs and returns false. If all pass, the stream
     * is published under a new timestamped ID.
     */
    @Override
    public boolean startPublish() {
        if (!isLoginRoom) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] doesn't login room, can't publish stream");
            return false;
        }

        if (!manualPublish) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] manual publish is false, can't publish stream");
            return false;
        }

        if (publishStreamId != null) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] is already publish, can't publish stream");
            return false;
        }

        int maxPlayChannel = ZegoLiveRoom.getMaxPlayChannelCount();
        if (playStreamSet.size() < maxPlayChannel) {
            return _startPublish();
        } else {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] out of max channel count, can't publish stream");
            return false;
        }
    }

    /**
     * Works only in manual mode and only while a publish ID is set. Login state is not checked.
     */
    @Override
    public boolean stopPublish() {
        if (!manualPublish) {
            ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] manual publish is false, can't stop publish stream");
            return false;
        }

        if (publishStreamId != null) {
            return _stopPublish();
        }

        ZegoLiveRoom._logPrint("[zegoaudioroom_sdk] streamId is is null, can't stop publish stream");
        return false;
    }

    /**
     * Resets manualPublish and the businessType marker, clears eight of the delegate fields, and
     * shuts down the engine. mAudioAVEngineDelegate, the stream sets, roomId and the login flag
     * keep their values.
     */
    @Override
    public void unInit() {
        manualPublish = false;
        businessType = Integer.MIN_VALUE;

        mAudioRoomDelegate = null;
        mAudioLiveEventDelegate = null;
        mAudioDeviceEventDelegate = null;
        mAudioLivePublisherDelegate = null;
        mAudioLivePlayerDelegate = null;
        mAudioLiveRecordDelegate = null;
        mAudioLivePrepareDelegate = null;
        mAudioLivePrepDelegate2 = null;

        mZegoLiveRoom.unInitSDK();

        delegateImpl = null;
    }

    /**
     * Null or empty input becomes "", so the engine always receives a non-null string.
     */
    public boolean updateStreamExtraInfo(String extraInfo) {
        if (TextUtils.isEmpty(extraInfo)) {
            extraInfo = "";
        }

        return mZegoLiveRoom.updateStreamExtraInfo(extraInfo);
    }

    /**
     * One instance receives every engine callback this class registers. It reads and writes the
     * outer class's stream sets, publish ID, publish code, login flag and room ID. Most methods
     * only forward events to the current app delegate, and events this audio wrapper does not
     * surface are left empty.
     */
    private class DelegateImpl implements IZegoAVEngineCallback,
            IZegoAudioPrepCallback,
            IZegoAudioPrepCallback2,
            IZegoAudioRecordCallback2,
            IZegoDeviceEventCallback,
            IZegoLiveEventCallback,
            IZegoLivePlayerCallback,
            IZegoLivePublisherCallback,
            IZegoRoomCallback,
            IZegoIMCallback {

        @Override
        public void onAVEngineStop() {
            ZegoAudioAVEngineDelegate delegate = mAudioAVEngineDelegate;
            if (delegate != null) {
                delegate.onAVEngineStop();
            }
        }

        /**
         * Returns null when no ZegoAudioPrepDelegate2 is set. Otherwise it returns whatever frame
         * the delegate returns.
         */
        @Override
        public ZegoAudioFrame onAudioPrep(ZegoAudioFrame audioFrame) {
            ZegoAudioPrepDelegate2 delegate = mAudioLivePrepDelegate2;
            return delegate == null ? null : delegate.onAudioPrep(audioFrame);
        }

        @Override
        public void onAudioPrep(ByteBuffer inBuffer, int sampleRate, int channelCount, int frameSize, ByteBuffer outBuffer) {
            ZegoAudioPrepareDelegate delegate = mAudioLivePrepareDelegate;
            if (delegate != null) {
                delegate.onAudioPrepared(inBuffer, sampleRate, channelCount, frameSize, outBuffer);
            }
        }

        @Override
        public void onAudioRecordCallback(byte[] data, int dataLen, int sampleRate, int channelCount, int bitDepth) {
            ZegoAudioLiveRecordDelegate delegate = mAudioLiveRecordDelegate;
            if (delegate != null) {
                delegate.onAudioRecord(data, dataLen, sampleRate, channelCount, bitDepth);
            }
        }

        /**
         * Converts the app's ZegoAuxData into the engine's AuxData by copying the channel count
         * and sample rate and sharing the same dataBuf reference. It returns null when no
         * publisher delegate is set or when the delegate returns null.
         */
        @Override
        public AuxData onAuxCallback(int dataLen) {
            ZegoAudioLivePublisherDelegate delegate = mAudioLivePublisherDelegate;
            if (delegate != null) {
                ZegoAuxData zegoAuxData = delegate.onAuxCallback(dataLen);
                if (zegoAuxData != null) {
                    AuxData auxData = new AuxData();
                    auxData.channelCount = zegoAuxData.channelCount;
                    auxData.sampleRate = zegoAuxData.sampleRate;
                    auxData.dataBuf = zegoAuxData.dataBuf;
                    return auxData;
                }
            }
            return null;
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {
            // do nothing
        }

        @Override
        public void onDeviceError(String errorInfo, int deviceType) {
            ZegoAudioDeviceEventDelegate delegate = mAudioDeviceEventDelegate;
            if (delegate != null) {
                delegate.onAudioDevice(errorInfo, deviceType);
            }
        }

        /**
         * Events for other rooms are ignored. A disconnect forgets all played and failed streams,
         * the published stream and the login flag, so restart calls return false until the next
         * login, and startPublish works again after it.
         */
        @Override
        public void onDisconnect(int i, String s) {
            if (!TextUtils.equals(s, roomId)) {
                return;
            }

            playStreamSet.clear();
            failedPlayStreamSet.clear();
            publishStreamId = null;
            isLoginRoom = false;

            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                delegate.onDisconnect(i, roomId);
            }
        }

        @Override
        public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {
            // do nothing
        }

        @Override
        public void onJoinLiveRequest(int i, String s, String s1, String s2) {
            // do nothing
        }

        /**
         * Kick-outs for other rooms are ignored. Like onDisconnect, played and failed streams, the
         * published stream and the login flag are forgotten.
         */
        @Override
        public void onKickOut(int i, String s) {
            if (!TextUtils.equals(s, roomId)) {
                return;
            }

            playStreamSet.clear();
            failedPlayStreamSet.clear();
            publishStreamId = null;
            isLoginRoom = false;

            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                delegate.onKickOut(i, roomId);
            }
        }

        /**
         * The raw event type is mapped through ZegoAudioLiveEvent.parse, and the parameter map is
         * passed through unchanged.
         */
        @Override
        public void onLiveEvent(int eventType, HashMap<String, String> param) {
            ZegoAudioLiveEventDelegate delegate = mAudioLiveEventDelegate;
            if (delegate != null) {
                ZegoAudioLiveEvent audioLiveEvent = ZegoAudioLiveEvent.parse(eventType);
                delegate.onAudioLiveEvent(audioLiveEvent, param);
            }
        }

        @Override
        public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {
            // do nothing
        }

        /**
         * Quality reports for streams this object is not playing are dropped.
         */
        @Override
        public void onPlayQualityUpdate(String s, ZegoStreamQuality zegoStreamQuality) {
            if (playStreamSet.containsKey(s)) {
                ZegoAudioLivePlayerDelegate delegate = mAudioLivePlayerDelegate;
                if (delegate != null) {
                    delegate.onPlayQualityUpdate(s, zegoStreamQuality);
                }
            }
        }

        /**
         * Events for streams not in playStreamSet are dropped. A nonzero restartable code marks
         * the stream as failed. A 0 or a code in the refusal list clears the mark. For example,
         * code 5 marks the stream, while code 3 or code 0 clears it, and restartPlayStream then
         * refuses. The delegate receives the stored stream object.
         */
        @Override
        public void onPlayStateUpdate(int errorCode, String streamId) {
            if (!playStreamSet.containsKey(streamId)) {
                return;
            }

            if (errorCode != 0 && isAllowedRestartPlay(errorCode)) {
                failedPlayStreamSet.put(streamId, true);
            } else {
                if (failedPlayStreamSet.containsKey(streamId)) {
                    failedPlayStreamSet.remove(streamId);
                }
            }

            ZegoAudioStream audioStream = playStreamSet.get(streamId);
            ZegoAudioLivePlayerDelegate delegate = mAudioLivePlayerDelegate;
            if (delegate != null) {
                delegate.onPlayStateUpdate(errorCode, audioStream);
            }
        }

        /**
         * Reports for any ID other than the current publish ID are dropped, including late reports
         * for a stream replaced by a restart.
         */
        @Override
        public void onPublishQualityUpdate(String streamId, ZegoStreamQuality quality) {
            ZegoAudioLivePublisherDelegate delegate = mAudioLivePublisherDelegate;
            if (TextUtils.equals(publishStreamId, streamId)) {
                if (delegate != null) {
                    delegate.onPublishQualityUpdate(streamId, quality);
                }
            }
        }

        /**
         * This is the only place currentPublishStateCode changes apart from logout. That code then
         * decides whether restartPublishStream is allowed.
         */
        @Override
        public void onPublishStateUpdate(int errorCode, String streamId, HashMap<String, Object> hashMap) {
            if (!TextUtils.equals(publishStreamId, streamId)) {
                return;
            }

            currentPublishStateCode = errorCode;
            ZegoAudioLivePublisherDelegate delegate = mAudioLivePublisherDelegate;
            if (delegate != null) {
                delegate.onPublishStateUpdate(errorCode, streamId, hashMap);
            }
        }

        @Override
        public void onReconnect(int i, String s) {
            // do nothing
        }

        @Override
        public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {
            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                delegate.onRecvBigRoomMessage(s, zegoBigRoomMessages);
            }
        }

        @Override
        public void onRecvConversationMessage(String s, String s1, ZegoConversationMessage zegoConversationMessage) {
            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                delegate.onRecvConversationMessage(s, s1, zegoConversationMessage);
            }
        }

        @Override
        public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                delegate.onRecvCustomCommand(s, s1, s2, s3);
            }
        }

        @Override
        public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
            // do nothing
        }

        @Override
        public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {
            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                delegate.onRecvRoomMessage(s, zegoRoomMessages);
            }
        }

        /**
         * No room or played-stream filter applies here. Each reported stream is copied into a new
         * ZegoAudioStream, whether or not this object plays it.
         */
        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                ZegoAudioStream[] audioStreams = new ZegoAudioStream[zegoStreamInfos.length];
                for (int i = 0; i < zegoStreamInfos.length; ++i) {
                    ZegoAudioStream audioStream = new ZegoAudioStream();
                    audioStream.setExtraInfo(zegoStreamInfos[i].extraInfo);
                    audioStream.setStreamId(zegoStreamInfos[i].streamID);
                    audioStream.setUserId(zegoStreamInfos[i].userID);
                    audioStream.setUserName(zegoStreamInfos[i].userName);

                    audioStreams[i] = audioStream;
                }

                delegate.onStreamExtraInfoUpdated(audioStreams, s);
            }
        }

        /**
         * Reuses the login playback path with direct delivery, so the add notices fire on the
         * callback thread instead of being posted.
         */
        private void onStreamAdd(ZegoStreamInfo[] zegoStreamInfos) {
            playStream(zegoStreamInfos, false);
        }

        /**
         * Handles only streams this object plays and skips the rest. For each one it stops
         * playback, sends a delete notice directly with a rebuilt stream object, and then drops
         * the ID from both sets. The ID is still in playStreamSet while the delegate runs.
         */
        private void onStreamDelete(ZegoStreamInfo[] zegoStreamInfos) {
            for (ZegoStreamInfo streamInfo : zegoStreamInfos) {
                String streamId = streamInfo.streamID;
                if (!playStreamSet.containsKey(streamId))
                    continue;

                ZegoAudioStream audioStream = getAudioStream(streamInfo);
                mZegoLiveRoom.stopPlayingStream(streamId);

                ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
                if (delegate != null) {
                    delegate.onStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_DELETE, audioStream);
                }

                playStreamSet.remove(streamId);
                if (failedPlayStreamSet.size() > 0) {
                    failedPlayStreamSet.remove(streamId);
                }
            }
        }

        /**
         * Events for other rooms are dropped. Type 2001 goes to the add path, and every other type
         * value goes to the delete path.
         */
        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String s) {
            if (!TextUtils.equals(s, roomId)) {
                return;
            }

            if (type == 2001) {
                onStreamAdd(zegoStreamInfos);
            } else {
                onStreamDelete(zegoStreamInfos);
            }
        }

        @Override
        public void onTempBroken(int i, String s) {
            // do nothing
        }

        @Override
        public void onUpdateOnlineCount(String s, int i) {
            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                delegate.onUpdateOnlineCount(s, i);
            }
        }

        @Override
        public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
            ZegoAudioRoomDelegate delegate = mAudioRoomDelegate;
            if (delegate != null) {
                delegate.onUserUpdate(zegoUserStates, i);
            }
        }

        @Override
        public void onVideoSizeChangedTo(String s, int i, int i1) {
            // do nothing
        }
    }
}
