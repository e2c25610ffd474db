package com.elvovel.chatroom.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /**
     * True when the time given (milliseconds, as text) falls on the calendar day before the day
     * of {@code now} (milliseconds); false for text that is not a number.
     */
    public static boolean isYesterday(String millis, long now) {
        long time;
        try {
            time = Long.parseLong(millis.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.add(Calendar.DAY_OF_YEAR, -1);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
