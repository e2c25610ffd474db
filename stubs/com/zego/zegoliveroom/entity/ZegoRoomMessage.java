// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoRoomMessage: passed through ZegoAudioRoom and the app's delegates as a value; no member of it is read.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
}
