package com.obbero.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class TimeUtilsTest {

    /** Over a year and more back, across months of each length and both clock changes. */
    @Test
    public void daysBackCountCalendarDays() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            for (int days = 0; days < 400; days++) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -days);
                assertEquals(days, TimeUtils.newchajitian(c.getTimeInMillis()));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
