// Stand-in for Umeng's UMShareAPI (com.umeng.socialize): a plain stand-in. No platform app (QQ,
// WeChat, ...) is installed here, so getPlatformInfo (social sign-in) answers, on the main thread,
// onStart and then onError with a "not installed" error, which the app's listeners handle.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {

    /** The action a getPlatformInfo reports (fetching the user's profile). */
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        DeviceConfig.remember(context);
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, new NotInstalledException(platform));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    /** The error of a platform whose app is not installed. */
    static class NotInstalledException extends Exception {
        NotInstalledException(SHARE_MEDIA platform) {
            super("没有安装" + platform);
        }
    }
}
