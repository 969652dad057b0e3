/*
 * Click debouncing backed by static state that every caller shares: the uptime, wall-clock time
 * and button id of the previous call. A call is reported as a fast repeat only when its id matches
 * the previous one and both clocks advanced by less than the delay.
 */
package com.mivivan.common.utils;

import android.os.SystemClock;

/**
 * 防连点：同一按钮（不带 id 的调用算同一个）两次点击间隔不到 DELAY 毫秒时，后一次算连点。
 */
public class ButtonUtils {

    private static final long DELAY = 500;
    private static long lastClickTime;
    private static long lastClickWallTime;
    private static int lastButtonId;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1);
    }

    public static synchronized boolean isFastDoubleClick(int buttonId) {
        long time = SystemClock.uptimeMillis();
        long wallTime = System.currentTimeMillis();
        // 两个时钟都显示"刚点过"才算连点；在设备上二者一致，在测试宿主里开机时钟可能被重置或停住
        boolean fast = lastButtonId == buttonId && lastClickWallTime != 0
                && inDelay(time - lastClickTime) && inDelay(wallTime - lastClickWallTime);
        // State is updated on every call, fast or not. A steady stream of quick taps keeps
        // reporting true: taps at 0, 400 and 800 ms give false, true, true.
        lastClickTime = time;
        lastClickWallTime = wallTime;
        lastButtonId = buttonId;
        return fast;
    }

    /**
     * A negative gap, where a clock went backwards, is not fast. A gap of exactly 500 ms is not
     * fast either.
     */
    private static boolean inDelay(long diff) {
        return diff >= 0 && diff < DELAY;
    }
}
