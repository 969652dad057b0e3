/*
 * Decides whether a Context can still be used; a null reference fails the instanceof test and ends
 * at the final null check.
 */
package com.mivivan.common.utils;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    /**
     * 非空，且若是 Activity 则既未在结束也未销毁。
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
