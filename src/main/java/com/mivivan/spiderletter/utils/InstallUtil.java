/*
 * Gets the app's version name, compares dotted version strings, and launches the system installer
 * for an apk through FileProvider.
 */
package com.mivivan.spiderletter.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.mivivan.spiderletter.SpiderLetterApplication;

import java.io.File;

public class InstallUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the version name is an empty string.
            return "";
        }
    }

    /**
     * 按点分段逐段比较数字，缺的段当 0："1.2" 比 "1.10" 小，"1.0" 等于 "1"。a 旧于 b 时返回负数。
     */
    public static int compareVersion(String a, String b) {
        // A null or blank string splits to [""], which part reads as 0.
        String[] pa = (a == null ? "" : a.trim()).split("\\.");
        String[] pb = (b == null ? "" : b.trim()).split("\\.");
        // The loop runs to the longer length: "1.2" against "1.10" ties on 1, then 2 < 10 gives a
        // negative result.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Integer.compare(part(pa, i), part(pb, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        // Only the leading digits of a part count: "3-beta" is 3 and "rc1" is 0. A run of digits
        // too long for an int throws NumberFormatException.
        String digits = parts[i].replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 调起系统安装器安装 apk（经 FileProvider 授权读取）。
     */
    public static void installApk(String path) {
        Context context = SpiderLetterApplication.instance;
        // The authority must match the FileProvider declared in the manifest, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because this is the application context; the read grant lets the
        // installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
