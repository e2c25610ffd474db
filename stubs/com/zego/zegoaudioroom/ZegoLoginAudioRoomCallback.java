// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoLoginAudioRoomCallback: the result of ZegoAudioRoom.loginRoom (0 = logged in).
package com.zego.zegoaudioroom;

public interface ZegoLoginAudioRoomCallback {
    void onLoginCompletion(int errorCode);
}
