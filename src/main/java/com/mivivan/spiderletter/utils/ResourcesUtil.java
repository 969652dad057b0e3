/*
 * Copies an app resource into a file, either as a drawable decoded and re-encoded as a quality-100
 * JPEG or as a raw resource copied byte for byte. Any existing file is deleted first. Failures
 * opening the output are passed to the caller.
 */
package com.mivivan.spiderletter.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourcesUtil {

    public static void resourceToFile(Resources resources, int id, File file) throws IOException {
        Bitmap b = BitmapFactory.decodeResource(resources, id);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = new FileOutputStream(file);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
    }

    public static void rawResourceToFile(Resources resources, int id, File file) throws IOException {
            InputStream is = resources.openRawResource(id);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream os;
            try {
                os = new FileOutputStream(file);
            } catch (IOException e) {
                is.close();
                throw e;
            }
            try {
                byte[] buf = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buf)) > 0) {
                    os.write(buf, 0, byteCount);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                is.close();
                os.flush();
                os.close();
            }
    }
}
