/*
 * Static helpers that build a short Toast on the application context, optionally centred. It is
 * shown at once on the main thread or posted there from any other thread.
 */
package com.mivivan.common.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 短时 Toast；可在任意线程调用，非主线程时转到主线程显示。空文字不显示。
 */
public class ToastManager {

    /**
     * Bound to the main looper, so posted toasts are created and shown on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String text) {
        show(context, text, false);
    }

    public static void showToastInCenter(Context context, String text) {
        show(context, text, true);
    }

    public static void showToastInCenter(Context context, int textId) {
        if (context != null) {
            show(context, context.getString(textId), true);
        }
    }

    private static void show(Context context, String text, boolean center) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps a queued toast from holding an activity; the given context
        // is used if getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> {
            Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        // Comparing loopers identifies the main thread; a background thread without a looper gets
        // null here and posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
