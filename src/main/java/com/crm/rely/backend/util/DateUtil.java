/*
 * Static date helpers built on Calendar in the JVM default time zone. Day and month shifts share
 * one private add routine, and separate methods truncate a date to midnight or format it for
 * display.
 */
package com.crm.rely.backend.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static Date operationDay(Date date, int days) {
        return operation(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * Calendar.add clamps the day of month, so 31 January plus one month gives the last day of
     * February.
     */
    public static Date operationMoth(Date date, int months) {
        return operation(date, Calendar.MONTH, months);
    }

    /**
     * 去掉时间, 只留日期
     */
    public static Date parseDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String formatTime(Date date) {
        // A null date yields an empty string. A new SimpleDateFormat is created per call, so no
        // non-thread-safe instance is shared.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static Date operation(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
