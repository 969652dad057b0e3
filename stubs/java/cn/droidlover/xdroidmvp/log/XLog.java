// Stand-in for XDroidMvp's XLog: writes to android.util.Log.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    private static final String TAG = "XLog";

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
