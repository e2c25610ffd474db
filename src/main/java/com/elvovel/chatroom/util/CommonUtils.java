/*
 * Maps numeric levels to drawable resources and offers small string, user and time helpers. Both
 * level mappers use the same bands of ten. Anything up to 9, negatives included, gets the first
 * resource, and 60 or higher gets the last.
 */
package com.elvovel.chatroom.util;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CommonUtils {
    public static int getLevelIcon(int level) {
        // Bands are checked from low to high, and the first bound not exceeded wins. For example,
        // level 25 passes 9 and 19 and returns level_20.
        if (level <= 9) {
            return R.drawable.level_1;
        } else if (level <= 19) {
            return R.drawable.level_10;
        } else if (level <= 29) {
            return R.drawable.level_20;
        } else if (level <= 39) {
            return R.drawable.level_30;
        } else if (level <= 49) {
            return R.drawable.level_40;
        } else if (level <= 59) {
            return R.drawable.level_50;
        } else {
            return R.drawable.level_60;
        }
    }

    public static String formatDuration(long millisecond) {
        //把时间锁在0时区 time zone:GMT零时区
        SimpleDateFormat df = new SimpleDateFormat("mm:ss");
        // With the zone set to GMT, the millisecond count is formatted as elapsed time, so 125000
        // gives "02:05". mm holds only minutes within the hour, so 3725000 also gives "02:05".
        df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return df.format(millisecond);
    }

    /**
     * 判断是否是当前登录用户
     *
     * @param uid
     * @return
     */
    public static boolean isCurrentUser(String uid) {
        // Two nulls are not treated as a match here, unlike in isEqual.
        if (uid == null || MyApplication.getUserUnid() == null) {
            return false;
        }
        return uid.equals(MyApplication.getUserUnid());
    }

    /**
     * 判断相等
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean isEqual(String a, String b) {
        if (a == null && b == null) {
            return true;
        }
        // Reached when at least one value is non-null. A null a with a non-null b gives false, and
        // so does a non-null a with a null b.
        return a != null && a.equals(b);
    }

    public static int getLevelEnterBackground(int level) {
        if (level <= 9) {
            return R.drawable.bg_enter_level_1;
        } else if (level <= 19) {
            return R.drawable.bg_enter_level_10;
        } else if (level <= 29) {
            return R.drawable.bg_enter_level_20;
        } else if (level <= 39) {
            return R.drawable.bg_enter_level_30;
        } else if (level <= 49) {
            return R.drawable.bg_enter_level_40;
        } else if (level <= 59) {
            return R.drawable.bg_enter_level_50;
        } else {
            return R.drawable.bg_enter_level_60;
        }
    }

    /**
     * 判断是否空或者为0
     *
     * @param str
     * @return
     */
    public static boolean isNullOrZero(String str) {
        return str == null || str.equals("0");
    }

}
