/*
 * Gives today's date as a yyyy-MM-dd string in the device's default time zone and locale.
 */
package com.hc.friendtrack.ui.customerview.mypicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getToday() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
