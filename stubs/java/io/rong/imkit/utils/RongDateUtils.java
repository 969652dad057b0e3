// Stand-in for the RongCloud IM SDK class RongDateUtils: tells today and yesterday apart.
package io.rong.imkit.utils;

import java.util.Calendar;
import java.util.Date;

public class RongDateUtils {
    /** @return 6 今天，15 昨天，其他日期 0 */
    public static int judgeDate(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) return 6;
        today.add(Calendar.DAY_OF_YEAR, -1);
        return sameDay(day, today) ? 15 : 0;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
