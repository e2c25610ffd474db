// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Publishing results of this device's own stream.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import java.util.HashMap;

public interface ZegoAudioLivePublisherDelegate {
    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info);

    void onPublishQualityUpdate(String streamId, ZegoStreamQuality quality);

    ZegoAuxData onAuxCallback(int dataLen);
}
