package com.live.titi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps and their display forms.
 */
public class TimeUtils {

    private static final TimeUtils sInstance = new TimeUtils();

    public static TimeUtils getInstance() {
        return sInstance;
    }

    public long getNowStamp() {
        return System.currentTimeMillis();
    }

    /** A time stamp in ms as date and time, e.g. 2026-12-13 15:04. */
    public String stampToTimeStr1(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }

    /** A time stamp in ms, given as text, as a date, e.g. 2026-12-13. */
    public String stampToDateStr(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }
}
