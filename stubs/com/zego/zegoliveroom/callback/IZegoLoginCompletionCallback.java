// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// The result of ZegoLiveRoom.loginRoom with the streams already published in the room.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
