/*
 * Checks ZodiacUtils in two ways: getConstellation on the dates where one sign gives way to the
 * next, and getAge on birthdays set relative to today. The day helper takes a 1-based month and
 * converts it to Calendar's 0-based one, so day(1990, 1, 20) is 20 January.
 */
package com.elvovel.chatroom.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The star sign and age that the profile form stores for a chosen birthday. */
@RunWith(RobolectricTestRunner.class)
public class ZodiacUtilsTest {

    private static Calendar day(int year, int month, int dayOfMonth) {
        return new GregorianCalendar(year, month - 1, dayOfMonth);
    }

    @Test
    public void signChangesOnItsStartDay() {
        assertEquals("魔羯座", ZodiacUtils.getConstellation(day(1990, 1, 19)));
        assertEquals("水瓶座", ZodiacUtils.getConstellation(day(1990, 1, 20)));
        assertEquals("双鱼座", ZodiacUtils.getConstellation(day(1990, 3, 20)));
        // 22 December already gives the sign that also covers 19 January, so the sign wraps across
        // the end of the year.
        assertEquals("魔羯座", ZodiacUtils.getConstellation(day(1990, 12, 22)));
    }

    @Test
    public void ageCountsOnlyCompletedYears() {
        Calendar now = Calendar.getInstance();
        Calendar tomorrowThirtyYearsAgo = (Calendar) now.clone();
        tomorrowThirtyYearsAgo.add(Calendar.YEAR, -30);
        tomorrowThirtyYearsAgo.add(Calendar.DAY_OF_MONTH, 1);
        // A birthday one day short of 30 years ago has not recurred yet this year, giving 29. A
        // birthday a year in the future gives 0, not a negative age.
        assertEquals(29, ZodiacUtils.getAge(tomorrowThirtyYearsAgo));
        Calendar nextYear = (Calendar) now.clone();
        nextYear.add(Calendar.YEAR, 1);
        assertEquals(0, ZodiacUtils.getAge(nextYear));
    }
}
