package com.live.titi.utils;

import java.text.DecimalFormat;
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

    /** A time stamp in ms as month, day and time, e.g. 12-13 15:04. */
    public String stampToTimeStr(long stamp) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }

    /** A time stamp in seconds (an int, as chat messages keep it) as month, day and time. */
    public String stampToTimeStr(int second) {
        return stampToTimeStr(second * 1000L);
    }

    /** A dig-mine record's time stamp, in seconds, as date and time, e.g. 2026-12-13 15:04. */
    public String stampToDateDigMineStr(long second) {
        return stampToTimeStr1(second * 1000);
    }

    /** Seconds as a countdown, e.g. 02:59, or 1:02:59 from an hour up. */
    public static String secToTime(int second) {
        int hour = second / 3600;
        String minSec = String.format(Locale.CHINA, "%02d:%02d", second % 3600 / 60, second % 60);
        return hour > 0 ? hour + ":" + minSec : minSec;
    }

    /**
     * An amount short, as the game screens write theirs: 9999, 1.5万, 123万 (whole 万 from 100万).
     */
    public static String StringShortforMoney(int money) {
        if (money < 10000) {
            return String.valueOf(money);
        }
        return (money >= 1000000 ? String.valueOf(money / 10000) : new DecimalFormat("#.0").format(money / 10000d)) + "万";
    }
}
