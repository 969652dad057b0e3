// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2): asks for runtime permissions
// through the framework and answers with one Boolean, true when all are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        return Observable.create(emitter -> {
            FragmentManager manager = activity.getFragmentManager();
            ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            // A second request made before the first is answered replaces this emitter, so the
            // first request never emits. The library keeps a separate subject for each permission.
            fragment.emitter = emitter;
            fragment.requestPermissions(permissions, 42);
        });
    }

    /** Headless fragment that receives the answer of the permission dialog. */
    public static class ResultFragment extends Fragment {

        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
                emitter = null;
            }
        }
    }
}
