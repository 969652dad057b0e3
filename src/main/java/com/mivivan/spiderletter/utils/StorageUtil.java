/*
 * Gives the app cache path and the recursive size of a directory, and splits a byte count into a
 * number and a unit. getFileSize1 and getFileSizeUnit share unitIndex, so the two always agree.
 */
package com.mivivan.spiderletter.utils;

import com.mivivan.spiderletter.SpiderLetterApplication;

import java.io.File;
import java.util.Locale;

public class StorageUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 应用缓存目录的路径。
     */
    public static String getCacheDir() {
        return SpiderLetterApplication.instance.getCacheDir().getAbsolutePath();
    }

    /**
     * 目录下所有文件的字节数之和（含子目录）。
     */
    public static long sizeOfDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            // listFiles is null for a plain file or a directory that cannot be listed; a file
            // counts its own length, and anything else counts 0.
            return dir.isFile() ? dir.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? sizeOfDirectory(f) : f.length();
        }
        return size;
    }

    /**
     * 大小的数值部分，保留两位小数：1536 得 "1.50"（单位见 getFileSizeUnit）。
     */
    public static String getFileSize1(long size) {
        int i = unitIndex(size);
        // 1536 gets index 1, and 1536 / 1024 prints "1.50"; under 1024 the plain integer is shown.
        // Locale.US keeps the decimal point a dot.
        return i == 0 ? String.valueOf(size) : String.format(Locale.US, "%.2f", size / Math.pow(1024, i));
    }

    /**
     * 大小的单位：B、KB、MB、GB 或 TB。
     */
    public static String getFileSizeUnit(long size) {
        return UNITS[unitIndex(size)];
    }

    private static int unitIndex(long size) {
        int i = 0;
        double s = size;
        // Divides by 1024 until the value is below 1024, stopping at TB: 1536 becomes 1.5 at index
        // 1, which is KB.
        while (s >= 1024 && i < UNITS.length - 1) {
            s /= 1024;
            i++;
        }
        return i;
    }
}
