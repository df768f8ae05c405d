/*
 * Static wrappers over android.util.Log at four levels, each passing tag and message through
 * unchanged; ZSGameSDK logs failed logins and failed orders at error level.
 */
package com.selrenix.zssuper.protocol.utils;

import android.util.Log;

/**
 * The ZS SDK's log, written to logcat.
 */
public final class ZSLog {

    private ZSLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
