package com.ys.soul;

import android.app.Application;
import android.webkit.WebSettings;

/** Stand-in for the other version's device helper: the system's web user agent. */
public class Soul {
    public static String getUserAgent(Application application) {
        return WebSettings.getDefaultUserAgent(application);
    }
}
