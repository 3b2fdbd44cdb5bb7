/*
 * Click debounce shared by every caller in the process.
 */
package com.prironor.main.core.util;

import android.os.SystemClock;

/**
 * 界面工具
 */
public class ViewUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starts negative so that the first click passes even when elapsedRealtime is near 0.
     */
    private static long sLastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * 距上次点击不足 500ms 时为 true(该次点击应忽略)
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // For example, with clicks at 1000 and 1300 ms, the second one is ignored and the window
        // stays anchored at 1000.
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
