// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Engine callback: room state and the streams of the room.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoRoomCallback {
    void onKickOut(int reason, String roomId);

    void onDisconnect(int errorCode, String roomId);

    void onReconnect(int errorCode, String roomId);

    void onTempBroken(int errorCode, String roomId);

    void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId);

    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId);

    void onRecvCustomCommand(String userId, String userName, String roomId, String content);
}
