// Stand-in for the RongCloud IM SDK class PermissionCheckUtil: runtime permission checks and requests.
package io.rong.imkit.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.R;

public class PermissionCheckUtil {
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * This stub ignores the permissions and grant results and shows one fixed message, whereas the
     * SDK class lists the permissions that were not granted in its dialog.
     */
    public static void showRequestPermissionFailedAlter(Context context, String[] permissions, int[] grantResults) {
        new AlertDialog.Builder(context).setMessage(R.string.rc_permission_denied).setPositiveButton(android.R.string.ok, null).show();
    }
}
