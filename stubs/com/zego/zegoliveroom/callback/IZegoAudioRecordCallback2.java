// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Engine callback: recorded audio.
package com.zego.zegoliveroom.callback;

public interface IZegoAudioRecordCallback2 {
    void onAudioRecordCallback(byte[] data, int dataLen, int sampleRate, int channelCount, int bitDepth);
}
