// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// The result listener passed through ZegoAudioRoom's IM calls. No app code sends IM over the audio
// engine (room messages go through NIM), so this stand-in never reports to it.
package com.zego.zegoaudioroom.callback;

public interface ZegoCustomCommandDelegate {
}
