/*
 * Turns dates and millisecond differences into display strings with Chinese unit suffixes, formats
 * times, and parses date strings. Relative strings measure the absolute distance from the current
 * clock through getDiffTime, so past and future dates read the same. The string overloads parse
 * with getDateTime, and an unparsable string falls back to the current time, which then shows as
 * the just-now text.
 */
package com.mivivan.spiderletter.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String DATE_SHORT_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";


    /**
     * Millisecond lengths of a day (24·60·60·1000), an hour, a minute and a second.
     */
    public static final long DAY = 86400000;
    public static final long HOUR = 3600000;
    public static final long MINUTE = 60000;
    public static final long SECOND = 1000;


    /**
     * Returns the given time minus now, so a past date gives a negative result; the callers take
     * its absolute value.
     */
    public static long getDiffTime(Date sDate) {
        long startTime = sDate.getTime();
        long endTime = new Date().getTime();
        return startTime - endTime;
    }


    public static String getDiffDateToNow(Date sDate) {
        if (sDate == null) {
            return null;
        }
        long diffTime = Math.abs(getDiffTime(sDate));
        return getShowDiffTime(diffTime);
    }

    public static String getDateFormat(Date sDate) {
        return formatDate(sDate, "yyyy.MM.dd HH:mm");
    }

    /**
     * Relative time up to a week, full date beyond that.
     */
    public static String getShowDateToNow(Date sDate) {
        if (sDate == null) {
            return "";
        }
        long diffTime = Math.abs(getDiffTime(sDate));
        // The thresholds are strict and each count is rounded down. Eight days gives the full
        // "yyyy.MM.dd HH:mm" date, 3 days 5 hours gives "3" with a days-ago suffix, and under a
        // minute gives the just-now text.
        if (diffTime > DAY * 7) {
            return getDateFormat(sDate);
        } else if (diffTime > DAY) {
            return (diffTime / DAY) + "天前";
        } else if (diffTime > HOUR) {
            return (diffTime / HOUR) + "小时前";
        } else if (diffTime > MINUTE) {
            return (diffTime / MINUTE) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    public static String getShowSimpleDateToNow(Date sDate) {
        if (sDate == null) {
            return "";
        }
        long diffTime = Math.abs(getDiffTime(sDate));
        // A year is taken as 365 days and a month as 30 days. For example, 400 days gives 1 year
        // and 45 days gives 1 month.
        if (diffTime > DAY * 365) {
            return (diffTime / (DAY * 365)) + "年前";
        } else if (diffTime > DAY * 30) {
            return (diffTime / (DAY * 30)) + "个月前";
        } else if (diffTime > DAY * 7) {
            return (diffTime / (DAY * 7)) + "个星期前";
        } else if (diffTime > DAY) {
            return (diffTime / DAY) + "天前";
        } else if (diffTime > HOUR) {
            return (diffTime / HOUR) + "小时前";
        } else if (diffTime > MINUTE) {
            return (diffTime / MINUTE) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    public static String getShowDateToNow(String dateStr) {
        return getShowDateToNow(getDateTime(dateStr));
    }

    public static String getShowSimpleDateToNow(String dateStr) {
        return getShowSimpleDateToNow(getDateTime(dateStr));
    }


    /**
     * Seconds are only appended when the difference is less than a day.
     */
    public static String getShowDiffTime(long diffTime) {
        // Each unit is added only when the remainder strictly exceeds it, then cut off with
        // modulo. For example, 90061000 ms gives 1 day, 1 hour and 1 minute with no seconds, while
        // exactly 3600000 ms is not above HOUR and becomes 60 minutes and 0 seconds.
        long time = diffTime;
        String date = "";
        if (time > DAY) {
            date += (time / DAY) + "天";
            time = time % DAY;
        }
        if (time > HOUR) {
            date += (time / HOUR) + "小时";
            time = time % HOUR;
        }
        if (time > MINUTE) {
            date += (time / MINUTE) + "分钟";
            time = time % MINUTE;
        }
        if (!date.contains("天")) {
            date += (time / SECOND) + "秒";
        }
        return date;
    }

    public static String formatDate(Date sDate, String dateFormat) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat dateformat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return dateformat.format(sDate);
    }

    public static String convertSecondsToTime(long secondsCount) {
        String hours;
        String minutes;
        String seconds;
        // Zero and negative counts both show "00:00".
        if (secondsCount <= 0) return "00:00";

        // Under an hour the result is mm:ss (59 gives "00:59"), otherwise hh:mm:ss. For example,
        // 3725 gives hour 1, minute 2 and 3725−3600−120 = 5 seconds, so "01:02:05"; more than 99
        // hours is capped at "99:59:59".
        long minutesCount = (int) secondsCount / 60;
        if (minutesCount < 60) {
            long remainderSeconds = (int) secondsCount % 60;
            minutes = unitFormat((int) minutesCount);
            seconds = unitFormat((int) remainderSeconds);
            return minutes + ":" + seconds;
        } else {
            long hour = minutesCount / 60;
            if (hour > 99)
                return "99:59:59";
            minutesCount = minutesCount % 60;
            hours = unitFormat((int) hour);
            minutes = unitFormat((int) minutesCount);

            long remainderSeconds = (int) (secondsCount - (hour * 60 * 60) - (minutesCount * 60));
            seconds = unitFormat((int) remainderSeconds);
            return hours + ":" + minutes + ":" + seconds;
        }
    }

    /**
     * Pads 0–9 to two digits, so the fields above stay fixed-width.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + i;
        else
            retStr = "" + i;
        return retStr;
    }

    public static Date getDate(String strDate) {
        Date date;
        try {
            // Any parse failure returns the current time instead of throwing, so callers cannot
            // tell a bad string from "now".
            date = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
        return date;
    }

    public static Date getDateTime(String strDate) {
        Date date;
        try {
            // The string must match the full "yyyy-MM-dd HH:mm:ss" pattern; otherwise the current
            // time is returned.
            date = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
        return date;
    }

    public static Date getDate(String dateStr, String format) {
        Date date;
        try {
            // The pattern is supplied by the caller, and a failure again falls back to the current
            // time.
            date = new SimpleDateFormat(format, Locale.getDefault()).parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
        return date;
    }
}
