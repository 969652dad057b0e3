/*
 * Gates calls to android.util.Log behind one static switch, so nothing is logged until
 * setEnabled(true) is called, since sEnabled starts false. Each level method forwards its tag and
 * message unchanged.
 */
package com.mivivan.common.danmakulib.utils;

import android.util.Log;

public class EasyL {

    private static boolean sEnabled;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void v(String tag, String msg) {
        if (sEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * The message is joined only when logging is enabled. Each element goes through
     * StringBuilder.append(Object), so null prints as "null" and every element gets a trailing
     * space; for example, d(tag, "a", 1) logs "a 1 ".
     */
    public static void d(String tag, Object... msgs) {
        if (sEnabled) {
            StringBuilder builder = new StringBuilder();
            for (Object msg : msgs) {
                builder.append(msg).append(" ");
            }
            Log.d(tag, builder.toString());
        }
    }

}
