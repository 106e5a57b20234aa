package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface, the device side of the JPush push service. Maven Central's
 * io.github.jpush:jiguang-sdk is JPush's server-side REST client, without cn.jpush.android.api,
 * and the Android SDK is not served; the push service itself can't be had. A push reaches the app
 * as the SDK delivers it: a broadcast of ACTION_MESSAGE_RECEIVED carrying EXTRA_MESSAGE, which
 * MyReceiver takes. The tags and push time the app sets are kept, as the SDK keeps them for its
 * service, in the "jpush" preferences: "tags", "push_days" (absent: every day), "push_start" and
 * "push_end".
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** Gives the device these tags in place of those it had; sequence tells the calls apart. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
    }

    /** Shows pushes on weekDays (0 is Sunday; null: every day) from startHour to endHour. */
    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        SharedPreferences.Editor editor = prefs(context).edit().putInt("push_start", startHour).putInt("push_end", endHour);
        if (weekDays == null) {
            editor.remove("push_days");
        } else {
            Set<String> days = new HashSet<>();
            for (Integer day : weekDays) {
                days.add(String.valueOf(day));
            }
            editor.putStringSet("push_days", days);
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
