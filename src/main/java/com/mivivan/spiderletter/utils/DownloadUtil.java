/*
 * Starts an app update either as a system download of an APK or by opening the link in a browser,
 * and separately saves bitmaps into the device photo gallery. updateVersion picks the route from
 * the URL. downloadApk enqueues a DownloadManager request into the public Downloads folder and
 * starts a ProgressThread, which calls query() every 100 ms to refresh the shared size fields and
 * the downloadComplete flag. The single instance keeps the context and DownloadManager from the
 * first getInstance call. The two save methods stand apart from this: each writes the image, looks
 * up its stored path through the media provider and asks the media scanner to index it.
 */
package com.mivivan.spiderletter.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.mivivan.common.toast.ToastManager;
import com.mivivan.spiderletter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtil {

    public static final String TAG = DownloadUtil.class.getSimpleName();

    public static final String APK_SUFFIX = ".apk";
    private DownloadManager downloadManager;
    private Context context;
    /**
     * Id of the most recent enqueued download. query() filters on it, so a later downloadApk call
     * moves polling to the new download.
     */
    private Long download_id;

    private static DownloadUtil instance;
    private int downloadSize;
    private int totalSizeBytes;

    /**
     * Every id returned by enqueue is appended here, in call order.
     */
    private List<Long> downLoadList = new ArrayList<>();

    /**
     * Loop condition for ProgressThread, written only by query().
     */
    boolean downloadComplete = false;

    /**
     * Set by downloadApk to the destination name inside the public Downloads directory.
     */
    public String fileName;

    /**
     * Keeps the given context and looks up the system DownloadManager once; every later call goes
     * through this instance.
     */
    private DownloadUtil(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static void updateVersion(Context context, String content, String url) {

        if (url == null) {
            return;
        }

        if (url.contains(APK_SUFFIX)) {
            DownloadUtil.getInstance(context).downloadApk(url, content);
            ToastManager.showToastInCenter(context, "更新下载已加入下载队列");
        } else {
            openBrowser(context, url);
        }
    }

    /**
     * Lazily creates the shared instance. The context passed on the first call is the one kept,
     * and contexts passed later are ignored.
     */
    public static DownloadUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                instance = new DownloadUtil(context);
            }
        }
        return instance;
    }

    /**
     * Removes any earlier copy of the fixed-name APK before enqueueing, then records the new id
     * and starts a polling thread for it.
     */
    public synchronized void downloadApk(String url, String title) {
        // File of the download path and whether this folder exists
        // 下载的路径和该文件夹下是否存在
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "funny.apk");
        if (file.exists()) {
            file.delete();
        }
        // Create a download request, set the address and title and title when the user notifies the bar
        // 创建下载请求,设置下载地址，和通知栏上的标题，内容
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 设置在通知栏显示 ，需要VISIBILITY_VISIBLE和VISIBILITY_VISIBLE_NOTIFY_COMPLETED属性
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE);
        // The notification title is the app name, and the caller's text is shown as the
        // description.
        request.setTitle(context.getResources().getString(R.string.app_name));
        request.setDescription(title);
        request.setAllowedOverRoaming(false);//设置为部允许在漫游状态下下载
        request.setVisibleInDownloadsUi(true);
        // Same name as the file deleted above, so each update replaces the previous APK in
        // Downloads.
        fileName = "funny.apk";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns at once; the transfer itself runs in the system download service.
        download_id = downloadManager.enqueue(request);
        downLoadList.add(download_id);// Save the download ID
        // Each call starts its own thread, and all such threads poll the same download_id and
        // flag.
        ProgressThread progressThread = new ProgressThread();
        progressThread.start();
    }


    /**
     * Reads progress for the latest download id. If no row comes back, neither size changes and
     * polling stops.
     */
    private void query() {
        DownloadManager.Query q = new DownloadManager.Query();
        q.setFilterById(download_id);
        Cursor c = downloadManager.query(q);
        if (c != null && c.moveToFirst()) {
            int totalSizeBytesIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);//文件的总大小
            int downloadSizeIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);//当前已经下载的大小
            totalSizeBytes = c.getInt(totalSizeBytesIndex);
            downloadSize = c.getInt(downloadSizeIndex);
            // Total size is -1 until the server reports it, so this stays false until the reported
            // size and the bytes received match, or the download fails.
            downloadComplete = (totalSizeBytes == downloadSize)
                    || c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED;
            Log.d(TAG, totalSizeBytes + "--" + downloadSize);
        } else {
            downloadComplete = true;
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * Polls progress every 100 ms until query() reports the byte counts are equal, the download
     * failed, or no row is returned.
     */
    class ProgressThread extends Thread {

        public ProgressThread() {
        }

        @Override
        public void run() {
            while (!downloadComplete) {
                query();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt does not end the loop; only downloadComplete does.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Open browser operation
     *
     * @param url
     */
    public static void openBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Save the picture to the album
     *
     * @param _context
     * @param pictureData
     */
    public static void saveImageToGallery(Context _context, Bitmap pictureData) {
        // Does nothing, not even a toast, unless external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The display name is the current time in milliseconds plus ".jpg".
            String strFileName = System.currentTimeMillis() + ".jpg";
            try {
                // insertImage stores the bitmap through the media provider and returns its content
                // URI as a string.
                String url = MediaStore.Images.Media.insertImage(_context.getContentResolver(), pictureData, strFileName, null);
                String[] proj = {MediaStore.Images.Media.DATA};
                // The context must be an Activity because managedQuery is an Activity method; any
                // other context throws ClassCastException, which the catch turns into the failure
                // toast.
                Activity activityThread = (Activity) _context;
                Cursor actualimagecursor = activityThread.managedQuery(Uri.parse(url), proj, null, null, null);
                // Without a cursor, the content URI itself is broadcast for scanning; otherwise
                // the file path from the DATA column is passed to the media scanner.
                if (actualimagecursor == null) {
                    _context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
                } else {
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    MediaScannerConnection.scanFile(_context, new String[]{img_path}, null, null);
                }
                ToastManager.showToast(_context, "保存成功");
            } catch (Exception e) {
                ToastManager.showToast(_context, "保存失败");
            }
        }
    }


    /**
     * Writes the bitmap as a quality-100 JPEG under DCIM, then registers it with the media
     * provider and scanner as saveImageToGallery does. No toast is shown when compress returns
     * false. Only IOException is caught, so a ClassCastException from a non-Activity context
     * propagates to the caller.
     */
    public static void saveBitmap(Context _context, Bitmap bitmap) {
        String strFileName = System.currentTimeMillis() + ".jpg";
        String filePath;
        // The brand check picks the Camera subfolder for one device brand; all others write
        // straight into DCIM.
        if (Build.BRAND.equals("Xiaomi")) {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + strFileName;
        } else {
            Log.v("qwe", "002");
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + strFileName;
        }

        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                // Closed here so that insertImage can read the finished file back. The finally
                // block closes it a second time, which has no effect on an already closed
                // FileOutputStream.
                out.close();
                String url = MediaStore.Images.Media.insertImage(_context.getContentResolver(), file.getAbsolutePath(), strFileName, null);
                String[] proj = {MediaStore.Images.Media.DATA};
                Activity activityThread = (Activity) _context;
                Cursor actualimagecursor = activityThread.managedQuery(Uri.parse(url), proj, null, null, null);
                if (actualimagecursor == null) {
                    _context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
                } else {
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    MediaScannerConnection.scanFile(_context, new String[]{img_path}, null, null);
                }

                ToastManager.showToast(_context, "保存成功");
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastManager.showToast(_context, "保存失败");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
