/*
 * Process-wide file cache of Serializable values, one file per key under the app cache directory.
 * All reads and writes are synchronized on the single instance.
 */
package com.mivivan.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存：每个键一个文件（缓存目录下的 ACache 目录），值用 Java 序列化保存。
 * 读不到或读失败返回 null；put null 即删除。
 */
public class ACache {

    private static ACache sInstance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        // The instance is reused while the cache path stays the same and rebuilt if it differs.
        if (sInstance == null || !sInstance.dir.equals(dir)) {
            sInstance = new ACache(dir);
        }
        return sInstance;
    }

    public synchronized void put(String key, Serializable value) {
        // The key is used directly as the file name, so it must be a valid single file name.
        File file = new File(dir, key);
        if (value == null) {
            file.delete();
            return;
        }
        // The directory is created on the first write; mkdirs on an existing directory does
        // nothing.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write deletes the partial file, so a later read returns null rather than a
            // broken object.
            file.delete();
        }
    }

    public synchronized Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // Any failure, including a class that no longer deserialises, gives null; the file is
            // left in place.
            return null;
        }
    }
}
