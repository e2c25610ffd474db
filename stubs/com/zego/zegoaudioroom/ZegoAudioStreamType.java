// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoAudioStreamType: whether a stream was added to or removed from the room.
package com.zego.zegoaudioroom;

public enum ZegoAudioStreamType {
    ZEGO_AUDIO_STREAM_ADD,
    ZEGO_AUDIO_STREAM_DELETE
}
