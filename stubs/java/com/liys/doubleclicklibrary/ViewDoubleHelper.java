// Stand-in for liys' ViewDoubleHelper (com.liys.doubleclicklibrary): in every resumed screen,
// a view's click listener ignores a second click that comes within the interval.
package com.liys.doubleclicklibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ViewDoubleHelper {

    private static final Set<View> watched = Collections.newSetFromMap(new WeakHashMap<>());

    public static void init(Application application, long interval) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                View decor = activity.getWindow().getDecorView();
                // Views added or rebound later (list rows) are guarded after their next layout.
                if (watched.add(decor)) {
                    decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> guard(decor, interval));
                }
                guard(decor, interval);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Wraps each click listener in the tree once; the framework keeps it in View.mListenerInfo. */
    private static void guard(View view, long interval) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info != null) {
                Field clickField = info.getClass().getDeclaredField("mOnClickListener");
                clickField.setAccessible(true);
                Object listener = clickField.get(info);
                if (listener instanceof View.OnClickListener && !(listener instanceof Guard)) {
                    clickField.set(info, new Guard((View.OnClickListener) listener, interval));
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                guard(group.getChildAt(i), interval);
            }
        }
    }

    private static class Guard implements View.OnClickListener {

        private final View.OnClickListener listener;
        private final long interval;
        private long lastClick = -1;

        Guard(View.OnClickListener listener, long interval) {
            this.listener = listener;
            this.interval = interval;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (lastClick >= 0 && now - lastClick < interval) {
                return;
            }
            lastClick = now;
            listener.onClick(v);
        }
    }
}
