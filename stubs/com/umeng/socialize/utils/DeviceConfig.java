// Stand-in for Umeng's DeviceConfig (com.umeng.socialize.utils): context is the application
// context, set when UMShareAPI.get or MobclickAgent.onResume first sees a context.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {

    public static Context context;

    public static void remember(Context c) {
        if (context == null && c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }
}
