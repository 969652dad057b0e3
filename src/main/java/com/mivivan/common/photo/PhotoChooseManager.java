/*
 * Drives photo choosing for one activity: a two-item dialog leads either to the camera path or to
 * the album path, each gated on a runtime permission. When the permission is missing, a request
 * goes out and the flow resumes in onRequestPermissionsResult, which starts the camera or fires
 * onUsingPhoto. The camera path creates an empty file, remembers it in photoPath and hands a
 * FileProvider URI to the capture intent; onActivityResult later reports that path. The request
 * codes tell the three results apart.
 */
package com.mivivan.common.photo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.mivivan.common.R;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 选图：弹出"拍照 / 从相册选择"。拍照先要相机权限，照片经 FileProvider（包名 + ".fileprovider"，
 * 外部缓存目录）写入文件，拍完回调 onPhotograph(路径)；相册先要读图片权限，然后回调 onUsingPhoto()，
 * 由调用方打开相册。调用方须把 onActivityResult 和 onRequestPermissionsResult 转给这里。
 */
public class PhotoChooseManager {

    /**
     * Separate codes let results from the host's other requests pass through both forwarding
     * methods untouched.
     */
    private static final int REQUEST_CODE_CAMERA = 4001;
    private static final int REQUEST_PERMISSION_CAMERA = 4002;
    private static final int REQUEST_PERMISSION_ALBUM = 4003;

    private final Activity activity;
    private OnPhotoChooseCallBack onPhotoChooseCallBack;
    /**
     * Set by startCamera and read when the camera result arrives.
     */
    private String photoPath;

    public PhotoChooseManager(Activity activity) {
        this.activity = activity;
    }

    public void setOnPhotoChooseCallBack(OnPhotoChooseCallBack callBack) {
        this.onPhotoChooseCallBack = callBack;
    }

    public void showPhotoChooseDialogFragment() {
        String[] items = {activity.getString(R.string.common_take_photo), activity.getString(R.string.common_choose_album)};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    // which is the index into items: 0 is take photo, 1 is choose from album.
                    if (which == 0) {
                        onPhotograph();
                    } else {
                        onUsingPhoto();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    public void onPhotograph() {
        if (granted(Manifest.permission.CAMERA)) {
            startCamera();
        } else {
            // The answer comes back through onRequestPermissionsResult with
            // REQUEST_PERMISSION_CAMERA.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        }
    }

    public void onUsingPhoto() {
        String permission = albumPermission();
        if (granted(permission)) {
            if (onPhotoChooseCallBack != null) {
                onPhotoChooseCallBack.onUsingPhoto();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION_ALBUM);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned Intent is ignored because the image was written to the EXTRA_OUTPUT file; a
        // cancelled capture reports nothing.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && photoPath != null
                && onPhotoChooseCallBack != null) {
            onPhotoChooseCallBack.onPhotograph(photoPath);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION_CAMERA && requestCode != REQUEST_PERMISSION_ALBUM) {
            return;
        }
        // Each request here asks for one permission, so only the first result is checked; an empty
        // result array, as when the request is interrupted, counts as denied.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastManager.showToastInCenter(activity, R.string.common_permission_denied);
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            startCamera();
        } else if (onPhotoChooseCallBack != null) {
            onPhotoChooseCallBack.onUsingPhoto();
        }
    }

    private void startCamera() {
        // The timestamp gives each capture a new file name.
        File file = new File(FileUtils.getExternalCachePath(activity), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            // A false return (file already exists) is not treated as an error; only an IOException
            // stops the capture.
            file.createNewFile();
        } catch (IOException e) {
            ToastManager.showToastInCenter(activity, R.string.common_photo_failed);
            return;
        }
        photoPath = file.getAbsolutePath();
        // getUriForFile throws IllegalArgumentException if the file is outside the paths the
        // provider is configured to share.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to and read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastManager.showToastInCenter(activity, R.string.common_photo_failed);
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String albumPermission() {
        // From API 33 image reads need READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public interface OnPhotoChooseCallBack {
        void onPhotograph(String path);

        void onUsingPhoto();
    }
}
