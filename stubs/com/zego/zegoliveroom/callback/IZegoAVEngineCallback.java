// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Engine callback: the engine stopped.
package com.zego.zegoliveroom.callback;

public interface IZegoAVEngineCallback {
    void onAVEngineStop();
}
