// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Captured audio frames handed over for preprocessing (never delivered here: nothing is captured).
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoAudioFrame;

public interface ZegoAudioPrepDelegate2 {
    ZegoAudioFrame onAudioPrep(ZegoAudioFrame frame);
}
