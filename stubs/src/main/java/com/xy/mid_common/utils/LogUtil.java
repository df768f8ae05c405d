package com.xy.mid_common.utils;

import android.util.Log;

/** Stand-in for the XY SDK's log helper. */
public class LogUtil {
    public static void e(String msg) {
        Log.e("XYSdk", msg);
    }
}
