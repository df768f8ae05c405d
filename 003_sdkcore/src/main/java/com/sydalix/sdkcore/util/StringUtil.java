package com.sydalix.sdkcore.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /** A time in seconds as a date, e.g. 1700000000 -> "2023-11-14" (device time zone). */
    public static String formatTime3(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
