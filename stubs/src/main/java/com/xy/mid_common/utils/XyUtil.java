package com.xy.mid_common.utils;

import android.os.SystemClock;

/** Stand-in for the XY SDK's helpers: the repeated-tap check. */
public class XyUtil {
    /** When the last tap was let through (uptime ms); -1 while none was. */
    public static long lastClickTime = -1;

    /** True for a tap within 1 s of the last one let through. */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
