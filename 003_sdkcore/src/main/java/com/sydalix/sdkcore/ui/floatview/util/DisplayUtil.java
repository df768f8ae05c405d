/*
 * Both values come from Resources.getSystem(), so they describe the default display, not the
 * calling activity or its window.
 */
package com.sydalix.sdkcore.ui.floatview.util;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public class DisplayUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
