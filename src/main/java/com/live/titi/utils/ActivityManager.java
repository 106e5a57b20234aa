/*
 * Keeps one shared list of activities, which callers add and remove themselves. The app can then
 * finish all of them at once, or all except those of one class. Nothing removes entries
 * automatically, so an activity stays listed until removeActivity is called for it.
 */
package com.live.titi.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so the app can finish them all at once.
 */
public class ActivityManager {

    private static final ActivityManager sInstance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Iterates over a copy, so a removeActivity call made during the loop cannot break
        // iteration of the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void finishAllWithOut(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so subclasses of clazz are still finished.
            if (activity.getClass() != clazz) {
                activity.finish();
            }
        }
    }
}
