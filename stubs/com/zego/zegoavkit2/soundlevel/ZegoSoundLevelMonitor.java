// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// ZegoSoundLevelMonitor: watches the sound levels of the room. Nothing is captured or played here,
// so every level stays at silence and the monitor never reports a change.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private IZegoSoundLevelCallback callback;
    private boolean started;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        started = true;
        return true;
    }
}
