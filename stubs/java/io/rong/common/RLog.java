// Stand-in for the RongCloud IM SDK class RLog: log lines through android.util.Log.
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
