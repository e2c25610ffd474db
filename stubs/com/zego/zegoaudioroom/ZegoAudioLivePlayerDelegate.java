// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Playing results of the room's streams.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoStreamQuality;

public interface ZegoAudioLivePlayerDelegate {
    void onPlayStateUpdate(int stateCode, ZegoAudioStream audioStream);

    void onPlayQualityUpdate(String streamId, ZegoStreamQuality quality);
}
