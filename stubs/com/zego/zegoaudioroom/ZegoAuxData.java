// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoAuxData: aux audio that ZegoAudioLivePublisherDelegate.onAuxCallback may return.
package com.zego.zegoaudioroom;

public class ZegoAuxData {
    public byte[] dataBuf;
    public int sampleRate;
    public int channelCount;
}
