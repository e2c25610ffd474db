// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the UIKit log, to logcat.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
