// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// The engine stopped.
package com.zego.zegoaudioroom;

public interface ZegoAudioAVEngineDelegate {
    void onAVEngineStop();
}
