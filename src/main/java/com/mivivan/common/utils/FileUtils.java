/*
 * Returns a cache directory path, preferring external storage.
 */
package com.mivivan.common.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * 外部缓存目录，没有外部存储时用内部缓存目录。
     */
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The mkdirs result is ignored; the call only ensures the directory exists when possible.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
