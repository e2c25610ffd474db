/*
 * Static helpers that derive a Chinese zodiac animal, a Western star sign and an age from a
 * Calendar, plus date formatting. The age methods compare the given date with the current date.
 * getAge and getAgeCopy compute the same value and store it in separate static fields.
 */
package com.elvovel.chatroom.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ZodiacUtils {
    /**
     * Ordered so that year % 12 indexes it: a year divisible by 12 maps to 猴, and the next year to
     * 鸡.
     */
    public final static String[] zodiacAnimals = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎",
            "兔", "龙", "蛇", "马", "羊"};

    public final static String[] constellations = {"水瓶座", "双鱼座", "牡羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};

    /**
     * The day of the month on which the sign of the same index starts; index 0 is January, where
     * 水瓶座 starts on day 20.
     */
    public static final int[] constellationStartDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    private static int age;
    private static String cache;
    private static int ageCopy;

    public static String getChineseZodiac(Calendar cld) {
        int zodiac = cld.get(Calendar.YEAR);
        return zodiacAnimals[zodiac % 12];
    }

    public static String formatDate(Date dt, String fmt) {

        // A null or empty pattern falls back to yyyy-MM-dd; a new formatter is built per call and
        // uses the default locale and time zone.
        if (fmt == null || fmt.isEmpty()) {
            fmt = "yyyy-MM-dd";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(fmt);

        return formatter.format(dt);
    }

    public static String getConstellation(Calendar date) {
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DATE);
        //if today is less than constellation start date, month - 1
        month = day < constellationStartDays[month] ? month - 1 : month;
        // Example: month index 2, day 25, is not before day 21, so the result is 牡羊座; month index
        // 0, day 10, drops to -1 and falls through to index 11.
        if (month >= 0) {
            return constellations[month];
        }
        // default to return 魔羯 constellation
        return constellations[11];
    }


    public static int getAge(Calendar value) {

        Calendar cal = Calendar.getInstance();

        int yearBirth = value.get(Calendar.YEAR);
        int monthBirth = value.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = value.get(Calendar.DAY_OF_MONTH);

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // The age never goes below 0. Example: with the years 24 apart, a birthday of month 6 day
        // 15 and today month 3 day 1 give 23.
        age = yearNow - yearBirth;
        if (age <= 0) {
            age = 0;
        } else {
            if (monthNow < monthBirth ||
                    (monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth)) {
                --age;
            }
        }
        return age;
    }

    public static int getAgeCopy(Calendar value) {

        Calendar cal = Calendar.getInstance();

        int yearBirth = value.get(Calendar.YEAR);
        int monthBirth = value.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = value.get(Calendar.DAY_OF_MONTH);

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        ageCopy = yearNow - yearBirth;
        if (ageCopy <= 0) {
            ageCopy = 0;
        } else {
            if (monthNow < monthBirth ||
                    (monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth)) {
                --ageCopy;
            }
        }
        return ageCopy;
    }
}
