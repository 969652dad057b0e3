/*
 * Screen metrics read from the Context's display metrics: dp-to-pixel conversion, screen size and
 * status bar height.
 */
package com.mivivan.common.utils;

import android.content.Context;

public class DeviceUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（像素），系统未给出时按 24dp 算。
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which leads to the 24 dp
        // fallback.
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        return height > 0 ? height : dip2px(context, 24);
    }
}
