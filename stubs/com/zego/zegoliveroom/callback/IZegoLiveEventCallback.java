// Stand-in for the Zego audio SDK (com.zego.*), a device API: no sound is captured or played.
// Engine callback: live events.
package com.zego.zegoliveroom.callback;

import java.util.HashMap;

public interface IZegoLiveEventCallback {
    void onLiveEvent(int event, HashMap<String, String> info);
}
