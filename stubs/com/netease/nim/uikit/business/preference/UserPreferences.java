// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the UIKit user preference
// of playing voice through the earpiece, kept in SharedPreferences (off unless set there).
package com.netease.nim.uikit.business.preference;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {
    private static final String KEY_EAR_PHONE_MODE = "KEY_EAR_PHONE_MODE";

    public static boolean isEarPhoneModeEnable() {
        Context context = NimUIKit.getContext();
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("UIKit", Context.MODE_PRIVATE).getBoolean(KEY_EAR_PHONE_MODE, false);
    }
}
