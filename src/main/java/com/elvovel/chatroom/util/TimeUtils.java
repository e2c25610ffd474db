package com.elvovel.chatroom.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Formats a time in milliseconds with the pattern given, or "yyyy-MM-dd HH:mm" when the
     * pattern is null or empty.
     */
    public static String formatDateTime(long millis, String pattern) {
        String p = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(p, Locale.getDefault()).format(new Date(millis));
    }
}
