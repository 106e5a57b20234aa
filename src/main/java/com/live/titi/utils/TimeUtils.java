package com.live.titi.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps and their display forms.
 */
public class TimeUtils {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final TimeUtils sInstance = new TimeUtils();

    public static TimeUtils getInstance() {
        return sInstance;
    }

    public long getNowStamp() {
        return System.currentTimeMillis();
    }

    /** A time stamp in seconds (a birthday) as a date. */
    public Date stampToDate(int second) {
        // 1000L widens before multiplying. second * 1000 in int would overflow past about 24.8
        // days (2147483 s).
        return new Date(second * 1000L);
    }

    /** The start of the day (month 1 to 12) as a time stamp in seconds. */
    public long timeToStamp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the result is midnight of that day in the
        // default time zone.
        calendar.clear();
        // Calendar months start at 0.
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 1000;
    }

    /** The star sign of the day (month 1 to 12), e.g. 水瓶座 for 1-20 to 2-18. */
    public static String star(int month, int day) {
        String[] stars = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // firstDays[m - 1] is the day in month m when the next sign begins. stars has 13 entries,
        // so late December wraps to 摩羯座. Month must be 1 to 12. Example: 1-20 is not below 20, so
        // stars[1], 水瓶座.
        return day < firstDays[month - 1] ? stars[month - 1] : stars[month];
    }

    /** A time stamp in ms as date and time, e.g. 2026-12-13 15:04. */
    public String stampToTimeStr1(long stamp) {
        // A new SimpleDateFormat each call, since one shared instance would not be safe across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }

    /** A time stamp in ms, given as text, as a date, e.g. 2026-12-13. */
    public String stampToDateStr(String stamp) {
        // Text that is not a whole number, or null, throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    /** A time stamp in ms as month, day and time, e.g. 12-13 15:04. */
    public String stampToTimeStr(long stamp) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }

    /** A time stamp in seconds (an int, as chat messages keep it) as month, day and time. */
    public String stampToTimeStr(int second) {
        // Widened to long before multiplying, as in stampToDate.
        return stampToTimeStr(second * 1000L);
    }

    /** A dig-mine record's time stamp, in seconds, as date and time, e.g. 2026-12-13 15:04. */
    public String stampToDateDigMineStr(long second) {
        return stampToTimeStr1(second * 1000);
    }

    /** Seconds as a countdown, e.g. 02:59, or 1:02:59 from an hour up. */
    public static String secToTime(int second) {
        // Example: 3779 gives hour 1 and "02:59", so "1:02:59"; 179 gives "02:59".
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
        // 15000 gives 1.5万. 1239999 gives 123万 (integer division drops the rest). 99999 rounds to
        // 10.0万. Negative amounts are shown as they are.
        return (money >= 1000000 ? String.valueOf(money / 10000) : new DecimalFormat("#.0").format(money / 10000d)) + "万";
    }
}
