package com.obbero.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class TimeUtilsTest {

    /**
     * Over a year and more back, across months of each length and both clock changes; on any
     * date one of the two zones is on summer time, so a spring change lies between today and some
     * day back.
     */
    @Test
    public void daysBackCountCalendarDays() {
        TimeZone zone = TimeZone.getDefault();
        try {
            for (String id : new String[]{"America/New_York", "Australia/Sydney"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                for (int days = 0; days < 400; days++) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_MONTH, -days);
                    assertEquals(id, days, TimeUtils.newchajitian(c.getTimeInMillis()));
                }
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
