// Stand-in for utilcode (com.blankj.utilcode.util): unit conversions.
package com.blankj.utilcode.util;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** millis expressed in the given unit (in milliseconds: 1000 gives seconds). */
    public static long millis2TimeSpan(long millis, int unit) {
        return millis / unit;
    }
}
