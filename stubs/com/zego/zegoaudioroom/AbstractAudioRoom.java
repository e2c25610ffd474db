// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// AbstractAudioRoom: the parent of the tree's own ZegoAudioRoom (src/main/java), declaring the calls
// it implements and the user id / business type it reads.
package com.zego.zegoaudioroom;

import android.content.Context;

import com.zego.zegoaudioroom.callback.ZegoBigRoomMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoConversationMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoCreateConversationDelegate;
import com.zego.zegoaudioroom.callback.ZegoCustomCommandDelegate;
import com.zego.zegoaudioroom.callback.ZegoGetConversationInfoDelegate;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoUser;

public abstract class AbstractAudioRoom {

    /**
     * The user that logs in and publishes; ZegoAudioRoom builds its stream id from it. Set with
     * setUser before login.
     */
    protected static String currentUserId;

    /**
     * Integer.MIN_VALUE means unset: ZegoAudioRoom.initWithAppId then applies its default.
     */
    protected int businessType = Integer.MIN_VALUE;

    /**
     * The account this device logs in and publishes under; the engine reports it as the owner of
     * the published stream.
     */
    public static boolean setUser(String userId, String userName) {
        currentUserId = userId;
        return ZegoLiveRoom.setUser(userId, userName);
    }

    public abstract boolean createConversation(String conversationID, ZegoUser[] conversationUserList, ZegoCreateConversationDelegate delegate);

    public abstract void enableAEC(boolean enable);

    public abstract void enableAECWhenHeadsetDetected(boolean enable);

    public abstract void enableAGC(boolean enable);

    public abstract boolean enableAux(boolean enable);

    public abstract void enableDTX(boolean enable);

    public abstract boolean enableLoopback(boolean enable);

    public abstract boolean enableMic(boolean enable);

    public abstract boolean enableMicDevice(boolean enable);

    public abstract boolean enableNoiseSuppress(boolean enable);

    @Deprecated
    public abstract boolean enableSelectedAudioRecord(int channel, int source);

    public abstract boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config);

    public abstract boolean enableSpeaker(boolean enable);

    public abstract float getCaptureSoundLevel();

    public abstract boolean getConversationInfo(String conversationID, ZegoGetConversationInfoDelegate delegate);

    public abstract ZegoLiveRoom getLiveRoomInstance();

    public abstract float getSoundLevelOfStream(String streamId);

    public abstract boolean initWithAppId(long appId, byte[] appSignature, Context context);

    public abstract boolean loginRoom(String roomId, ZegoLoginAudioRoomCallback delegate);

    public abstract boolean logoutRoom();

    public abstract boolean muteAux(boolean mute);

    public abstract void pauseAudioModule();

    public abstract void pauseModule(int module);

    public abstract boolean restartPlayStream(String streamId);

    public abstract boolean restartPublishStream();

    public abstract void resumeAudioModule();

    public abstract void resumeModule(int module);

    public abstract boolean sendBigRoomMessage(int category, int type, String content, ZegoBigRoomMessageDelegate delegate);

    public abstract boolean sendConversationMessage(int category, String toConversationID, String message, ZegoConversationMessageDelegate delegate);

    public abstract boolean sendCustomCommand(ZegoUser[] toUserList, String content, ZegoCustomCommandDelegate delegate);

    public abstract boolean sendRoomMessage(int category, int type, int priority, String content, ZegoRoomMessageDelegate delegate);

    public abstract boolean sendRoomMessage(int type, int category, String content, ZegoRoomMessageDelegate delegate);

    public abstract void setAudioAVEngineDelegate(ZegoAudioAVEngineDelegate delegate);

    public abstract boolean setAudioBitrate(int bitrate);

    public abstract void setAudioChannelCount(int count);

    public abstract void setAudioDeviceEventDelegate(ZegoAudioDeviceEventDelegate delegate);

    public abstract void setAudioLiveEventDelegate(ZegoAudioLiveEventDelegate delegate);

    public abstract void setAudioPlayerDelegate(ZegoAudioLivePlayerDelegate delegate);

    public abstract void setAudioPrepDelegate2(ZegoAudioPrepDelegate2 delegate);

    @Deprecated
    public abstract void setAudioPrepareDelegate(ZegoAudioPrepareDelegate delegate);

    public abstract void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate);

    public abstract void setAudioRecordDelegate(ZegoAudioLiveRecordDelegate delegate);

    public abstract void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate);

    public abstract void setAuxVolume(int volume);

    public abstract boolean setBuiltinSpeakerOn(boolean enable);

    public abstract void setCaptureVolume(int volume);

    public abstract void setLatencyMode(int mode);

    public abstract void setLoopbackVolume(int volume);

    public abstract void setManualPublish(boolean manual);

    public abstract void setPlayVolume(int volume);

    public abstract boolean setPlayVolume(int volume, String streamId);

    public abstract void setUserStateUpdate(boolean enable);

    public abstract boolean startPublish();

    public abstract boolean stopPublish();

    public abstract void unInit();
}
