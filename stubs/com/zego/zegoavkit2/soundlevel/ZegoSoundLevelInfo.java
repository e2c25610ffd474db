// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoSoundLevelInfo: the sound level of one stream.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {
    public String streamID;
    public float soundLevel;
}
