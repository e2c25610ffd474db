// Stand-in for utilcode (com.blankj.utilcode.util): holds the Application that the utils needing a
// context (SPUtils, CrashUtils) use; the app calls Utils.init(application) when it starts.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication == null) {
            throw new NullPointerException("u should init first");
        }
        return sApplication;
    }
}
