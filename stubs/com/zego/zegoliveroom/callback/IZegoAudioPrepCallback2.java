// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Engine callback: captured audio frames for preprocessing.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoAudioFrame;

public interface IZegoAudioPrepCallback2 {
    ZegoAudioFrame onAudioPrep(ZegoAudioFrame frame);
}
