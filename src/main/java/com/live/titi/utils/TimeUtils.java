package com.live.titi.utils;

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
}
