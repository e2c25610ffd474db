// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoLiveRoom: the engine under the tree's ZegoAudioRoom. Rooms live in this process: logging in
// joins a room, publishing adds this device's stream to it and tells the other engines logged in
// to the same room (onStreamUpdated), playing a stream of the room succeeds. Every call that needs
// a device (mic, speaker, loopback, volumes, ...) succeeds. Results reach the
// callbacks set here on the main looper, as a device engine would report them.
package com.zego.zegoliveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zego.zegoaudioroom.callback.ZegoBigRoomMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoConversationMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoCreateConversationDelegate;
import com.zego.zegoaudioroom.callback.ZegoCustomCommandDelegate;
import com.zego.zegoaudioroom.callback.ZegoGetConversationInfoDelegate;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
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
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ZegoLiveRoom {

    private static final String TAG = "ZegoLiveRoom";

    /** onStreamUpdated type for streams added to the room; any other type removes them. */
    private static final int STREAM_ADDED = 2001;
    private static final int STREAM_DELETED = 2002;

    /** How many streams one engine plays at once in this stand-in. */
    private static final int MAX_PLAY_CHANNEL_COUNT = 12;

    /**
     * Play state for a stream id that no engine publishes in the room. ZegoAudioRoom counts this
     * code among the ones it does not retry.
     */
    private static final int PLAY_STREAM_NOT_FOUND = 197612;

    /** The engines logged in to each room of this process, by room id. */
    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();

    private static String userID;
    private static String userName;
    private static Handler mainHandler;

    private boolean initialized;
    private String roomID;
    /** This engine's published stream, or null. */
    private ZegoStreamInfo publishedStream;
    private final Set<String> playingStreams = new HashSet<>();

    private IZegoRoomCallback roomCallback;
    /**
     * This callback and the device, audio record, audio prep, engine and IM callbacks below are
     * stored but never called in this stub, so none of their events arrive; the SDK calls them as
     * its engine runs.
     */
    private IZegoLiveEventCallback liveEventCallback;
    private IZegoDeviceEventCallback deviceEventCallback;
    /**
     * Of the player and publisher callbacks, only onPlayStateUpdate and onPublishStateUpdate are
     * ever called here; the SDK also reports stream quality through them.
     */
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoAudioRecordCallback2 audioRecordCallback;
    private IZegoAudioPrepCallback audioPrepCallback;
    private IZegoAudioPrepCallback2 audioPrepCallback2;
    private IZegoAVEngineCallback avEngineCallback;
    private IZegoIMCallback imCallback;

    public ZegoLiveRoom() {
    }

    // ---- static settings

    public static boolean setUser(String id, String name) {
        userID = id;
        userName = name;
        return true;
    }

    public static void setBusinessType(int type) {
    }

    public static int getMaxPlayChannelCount() {
        return MAX_PLAY_CHANNEL_COUNT;
    }

    public static void _logPrint(String format, Object... args) {
        Log.i(TAG, args == null || args.length == 0 ? format : String.format(Locale.US, format, args));
    }

    private static void post(Runnable runnable) {
        synchronized (ROOMS) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    // ---- engine life

    public boolean initSDK(long appId, byte[] appSignature, Context context) {
        // The app id, signature and context are all ignored here, and the engine counts as
        // initialized at once; the SDK starts its engine with them.
        initialized = true;
        return true;
    }

    public boolean unInitSDK() {
        leaveRoom();
        initialized = false;
        roomCallback = null;
        liveEventCallback = null;
        deviceEventCallback = null;
        playerCallback = null;
        publisherCallback = null;
        audioRecordCallback = null;
        audioPrepCallback = null;
        audioPrepCallback2 = null;
        avEngineCallback = null;
        imCallback = null;
        return true;
    }

    // ---- room

    /**
     * Joins roomId (leaving any room joined before) and reports 0 with the streams that the other
     * engines of this process publish in it.
     */
    public boolean loginRoom(final String roomId, int role, final IZegoLoginCompletionCallback callback) {
        // The role is ignored in this stub, so any engine may open a room by logging in to it.
        if (!initialized || TextUtils.isEmpty(roomId)) {
            return false;
        }
        leaveRoom();
        final ZegoStreamInfo[] streams;
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomId);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(roomId, members);
            }
            List<ZegoStreamInfo> list = new ArrayList<>();
            for (ZegoLiveRoom member : members) {
                if (member.publishedStream != null) {
                    list.add(member.publishedStream);
                }
            }
            members.add(this);
            roomID = roomId;
            streams = list.toArray(new ZegoStreamInfo[0]);
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginCompletion(0, streams);
                }
            });
        }
        return true;
    }

    public boolean logoutRoom() {
        leaveRoom();
        return true;
    }

    private void leaveRoom() {
        stopPublishing();
        playingStreams.clear();
        synchronized (ROOMS) {
            if (roomID != null) {
                List<ZegoLiveRoom> members = ROOMS.get(roomID);
                if (members != null) {
                    members.remove(this);
                    if (members.isEmpty()) {
                        ROOMS.remove(roomID);
                    }
                }
                roomID = null;
            }
        }
    }

    /** Tells every other engine in this engine's room that its stream changed. */
    private void notifyOthers(final int what, final ZegoStreamInfo stream) {
        final String room = roomID;
        List<ZegoLiveRoom> others = new ArrayList<>();
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = room == null ? null : ROOMS.get(room);
            if (members != null) {
                others.addAll(members);
            }
        }
        others.remove(this);
        for (final ZegoLiveRoom other : others) {
            post(new Runnable() {
                @Override
                public void run() {
                    IZegoRoomCallback callback = other.roomCallback;
                    if (callback == null || !TextUtils.equals(room, other.roomID)) {
                        return;
                    }
                    if (what == STREAM_ADDED || what == STREAM_DELETED) {
                        callback.onStreamUpdated(what, new ZegoStreamInfo[]{stream}, room);
                    } else {
                        callback.onStreamExtraInfoUpdated(new ZegoStreamInfo[]{stream}, room);
                    }
                }
            });
        }
    }

    /**
     * Both flags are dropped in this stub: any role opens a room and no user-state updates reach
     * the IM callback, whereas the SDK applies them to later logins.
     */
    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    // ---- publish and play

    /**
     * Publishes this device's (silent) stream in the room it is logged in to: state 0 reaches the
     * publisher callback and the other engines of the room see the stream added.
     */
    public boolean startPublishing(final String streamId, String title, int flag) {
        if (roomID == null || TextUtils.isEmpty(streamId)) {
            return false;
        }
        if (publishedStream != null) {
            stopPublishing();
        }
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamId;
        info.userID = userID;
        info.userName = userName;
        info.extraInfo = "";
        publishedStream = info;
        notifyOthers(STREAM_ADDED, info);
        post(new Runnable() {
            @Override
            public void run() {
                IZegoLivePublisherCallback callback = publisherCallback;
                if (callback != null) {
                    callback.onPublishStateUpdate(0, streamId, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        ZegoStreamInfo info = publishedStream;
        if (info == null) {
            return false;
        }
        publishedStream = null;
        notifyOthers(STREAM_DELETED, info);
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        ZegoStreamInfo info = publishedStream;
        if (info == null) {
            return false;
        }
        info.extraInfo = extraInfo;
        notifyOthers(0, info);
        return true;
    }

    /**
     * Plays a stream of the room: state 0 when some engine of the room publishes it, otherwise
     * PLAY_STREAM_NOT_FOUND.
     */
    public boolean startPlayingStream(final String streamId, Object view) {
        if (roomID == null || TextUtils.isEmpty(streamId)) {
            return false;
        }
        boolean found = false;
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members != null) {
                for (ZegoLiveRoom member : members) {
                    if (member.publishedStream != null && streamId.equals(member.publishedStream.streamID)) {
                        found = true;
                    }
                }
            }
        }
        final int state = found ? 0 : PLAY_STREAM_NOT_FOUND;
        if (found) {
            playingStreams.add(streamId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                IZegoLivePlayerCallback callback = playerCallback;
                if (callback != null) {
                    callback.onPlayStateUpdate(state, streamId);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        return playingStreams.remove(streamId);
    }

    // ---- devices: each call succeeds; nothing is captured or heard

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    public boolean enableLoopback(boolean enable) {
        return true;
    }

    public boolean setBuiltInSpeakerOn(boolean on) {
        return true;
    }

    public boolean enableAux(boolean enable) {
        return true;
    }

    public boolean muteAux(boolean mute) {
        return true;
    }

    public void enableAEC(boolean enable) {
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {
    }

    public void enableAGC(boolean enable) {
    }

    public void enableDTX(boolean enable) {
    }

    public boolean enableMicDevice(boolean enable) {
        return true;
    }

    public boolean enableNoiseSuppress(boolean enable) {
        return true;
    }

    public boolean enableSelectedAudioRecord(int channel, int source) {
        return true;
    }

    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        return true;
    }

    public boolean setAudioBitrate(int bitrate) {
        return true;
    }

    public void setAudioChannelCount(int count) {
    }

    public void setLatencyMode(int mode) {
    }

    public void setCaptureVolume(int volume) {
    }

    public void setPlayVolume(int volume) {
    }

    public boolean setPlayVolume(int volume, String streamId) {
        return true;
    }

    public void setLoopbackVolume(int volume) {
    }

    public void setAuxVolume(int volume) {
    }

    public void pauseModule(int module) {
    }

    public void resumeModule(int module) {
    }

    /** Nothing is captured, so the level is silence. */
    public float getCaptureSoundLevel() {
        return 0f;
    }

    /** Nothing is played, so the level is silence. */
    public float getSoundLevelOfStream(String streamId) {
        return 0f;
    }

    // ---- IM over the audio engine: not carried (the app's room messages go through NIM)

    public boolean createConversation(String conversationId, ZegoUser[] users, ZegoCreateConversationDelegate delegate) {
        return false;
    }

    public boolean getConversationInfo(String conversationId, ZegoGetConversationInfoDelegate delegate) {
        return false;
    }

    public boolean sendBigRoomMessage(int category, int type, String content, ZegoBigRoomMessageDelegate delegate) {
        return false;
    }

    public boolean sendConversationMessage(int category, String conversationId, String message, ZegoConversationMessageDelegate delegate) {
        return false;
    }

    public boolean sendCustomCommand(ZegoUser[] users, String content, ZegoCustomCommandDelegate delegate) {
        return false;
    }

    public boolean sendRoomMessage(int category, int type, int priority, String content, ZegoRoomMessageDelegate delegate) {
        return false;
    }

    public boolean sendRoomMessage(int type, int category, String content, ZegoRoomMessageDelegate delegate) {
        return false;
    }

    // ---- callbacks

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
        deviceEventCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
        audioRecordCallback = callback;
    }

    public void setZegoAudioPrepCallback(IZegoAudioPrepCallback callback) {
        audioPrepCallback = callback;
    }

    public void setZegoAudioPrepCallback2(IZegoAudioPrepCallback2 callback) {
        audioPrepCallback2 = callback;
    }

    public void setZegoAVEngineCallback(IZegoAVEngineCallback callback) {
        avEngineCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }
}
