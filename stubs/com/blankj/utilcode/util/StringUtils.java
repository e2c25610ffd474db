// Stand-in for utilcode (com.blankj.utilcode.util): string checks.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or a zero-length string. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
