// Stand-in for utilcode (com.blankj.utilcode.util): logs its arguments, tagged with the calling
// class's name.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        // Only the joined text is logged; by default the library also prints a bordered head with
        // the thread and the call site.
        Log.d(callerTag(), join(contents));
    }

    public static void e(Object... contents) {
        Log.e(callerTag(), join(contents));
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] callerTag, [1] d/e, [2] the caller
        if (stack.length > 2) {
            String className = stack[2].getClassName();
            String simple = className.substring(className.lastIndexOf('.') + 1);
            int inner = simple.indexOf('$');
            return inner > 0 ? simple.substring(0, inner) : simple;
        }
        return "LogUtils";
    }

    private static String join(Object... contents) {
        if (contents == null) {
            return "null";
        }
        if (contents.length == 1) {
            return String.valueOf(contents[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            sb.append("args[").append(i).append("] = ").append(contents[i]);
            if (i < contents.length - 1) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
