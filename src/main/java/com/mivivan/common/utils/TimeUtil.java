/*
 * Formats epoch milliseconds as a date in the device's default time zone; a new formatter per call
 * means none is shared between threads.
 */
package com.mivivan.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 毫秒时间戳对应的本地日期，如 "2024-05-01"。
     */
    public static String getDefaultDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
