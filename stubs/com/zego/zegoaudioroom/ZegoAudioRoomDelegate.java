// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Room events that ZegoAudioRoom forwards to the app: streams added or removed, extra info, users, messages.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

public interface ZegoAudioRoomDelegate {
    void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream audioStream);

    void onStreamExtraInfoUpdated(ZegoAudioStream[] audioStreams, String roomId);

    void onUpdateOnlineCount(String roomId, int onlineCount);

    void onUserUpdate(ZegoUserState[] userStates, int updateType);

    void onDisconnect(int errorCode, String roomId);

    void onKickOut(int reason, String roomId);

    void onRecvConversationMessage(String roomId, String conversationId, ZegoConversationMessage message);

    void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages);

    void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages);

    void onRecvCustomCommand(String userId, String userName, String roomId, String content);
}
