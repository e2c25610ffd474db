package com.elvovel.chatroom.util;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The ad slots of the share dialog. The app carries no ad network, so a slot stays empty.
 */
public class AdUtil {

    private static AdUtil instance;

    public static synchronized AdUtil getInstance() {
        if (instance == null) {
            instance = new AdUtil();
        }
        return instance;
    }

    /** The slot's layout is ready for the ad of this placement; nothing fills it. */
    public void onLayoutReady(Activity activity, String placement, FrameLayout container) {
    }
}
