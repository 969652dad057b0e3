/*
 * Reads display pixels from the system Resources and scales design sizes in proportion to the
 * shorter screen side against a 1080 design width.
 */
package com.mivivan.common.danmakulib.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸（像素）和按 1080 设计宽度的尺寸换算。
 */
public class ScreenUtil {

    private static final int DESIGN_WIDTH = 1080;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 设计稿尺寸换算成像素，以屏幕短边为设计宽度：短边 720 时 40 得 26。
     */
    public static int autoSize(int size) {
        // Multiplies before dividing, truncating only at the end; Math.max keeps tiny sizes at
        // least 1 pixel.
        return Math.max(1, size * Math.min(getScreenWidth(), getScreenHeight()) / DESIGN_WIDTH);
    }
}
