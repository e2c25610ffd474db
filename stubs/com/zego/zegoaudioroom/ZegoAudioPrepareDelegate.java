// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Captured audio handed over for preprocessing (never delivered here: nothing is captured).
package com.zego.zegoaudioroom;

import java.nio.ByteBuffer;

public interface ZegoAudioPrepareDelegate {
    void onAudioPrepared(ByteBuffer inData, int inDataLength, int sampleRate, int channelCount, ByteBuffer outData);
}
