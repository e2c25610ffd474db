// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoAudioLiveEvent: a live event (retry, temporary break, ...) that the engine raised, by its code.
// This stand-in has no network, so it never raises one; parse only wraps a code.
package com.zego.zegoaudioroom;

public final class ZegoAudioLiveEvent {
    public final int code;

    private ZegoAudioLiveEvent(int code) {
        this.code = code;
    }

    public static ZegoAudioLiveEvent parse(int code) {
        return new ZegoAudioLiveEvent(code);
    }
}
