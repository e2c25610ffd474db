// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Live events (retries, breaks) of the engine.
package com.zego.zegoaudioroom;

import java.util.HashMap;

public interface ZegoAudioLiveEventDelegate {
    void onAudioLiveEvent(ZegoAudioLiveEvent event, HashMap<String, String> info);
}
