/*
 * Static wrappers around one SharedPreferences file, resolved on each call through sp. Writes use
 * apply, so the in-memory value changes at once while the disk write happens in the background. A
 * get right after a put therefore already sees the new value.
 */
package com.mivivan.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置，全部存在一个 SharedPreferences 文件里（包名 + "_preferences"，即系统默认文件）。
 * 缺省值：字符串 ""，数字 0，布尔 false。
 */
public class SharePreferenceUtil {

    private static SharedPreferences sp(Context context) {
        // Uses the application context when there is one, so no Activity is held and the file name
        // comes from the app package. It falls back to the given context only if
        // getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The boxed Long is never null, because the lookup always supplies 0L as the default.
     */
    public static Long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    /**
     * defValue is returned only when the key is missing. A value stored under the key with another
     * type makes SharedPreferences throw ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * After removal, the getters return their defaults for this key again.
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
