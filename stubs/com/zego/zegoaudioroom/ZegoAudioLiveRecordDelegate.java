// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Recorded audio frames (never delivered here: nothing is recorded).
package com.zego.zegoaudioroom;

public interface ZegoAudioLiveRecordDelegate {
    void onAudioRecord(byte[] data, int dataLen, int sampleRate, int channelCount, int bitDepth);
}
