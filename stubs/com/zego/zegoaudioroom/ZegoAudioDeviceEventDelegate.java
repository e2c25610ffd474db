// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Audio device errors.
package com.zego.zegoaudioroom;

public interface ZegoAudioDeviceEventDelegate {
    void onAudioDevice(String deviceName, int errorCode);
}
