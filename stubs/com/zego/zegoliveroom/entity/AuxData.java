// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// AuxData: the aux (accompaniment) audio the publisher callback hands back to the engine.
package com.zego.zegoliveroom.entity;

public class AuxData {
    public byte[] dataBuf;
    public int sampleRate;
    public int channelCount;
}
