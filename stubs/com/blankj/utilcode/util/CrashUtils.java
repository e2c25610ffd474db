// Stand-in for utilcode (com.blankj.utilcode.util): on an uncaught exception, writes the stack
// trace to a file in the app's cache "crash" folder, then lets the previous handler run.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashUtils {

    private static boolean sInstalled;

    private CrashUtils() {
    }

    public static void init() {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        File base = Utils.getApp().getExternalCacheDir();
        if (base == null) {
            base = Utils.getApp().getCacheDir();
        }
        final File dir = new File(base, "crash");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                String time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()).format(new Date());
                if (dir.isDirectory() || dir.mkdirs()) {
                    try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")))) {
                        pw.println("Thread: " + t.getName());
                        e.printStackTrace(pw);
                    } catch (Exception ignored) {
                        // the crash still goes to the previous handler
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
