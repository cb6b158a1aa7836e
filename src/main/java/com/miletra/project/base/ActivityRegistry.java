package com.miletra.project.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every live BaseActivity, from onCreate until onDestroy.
 */
public class ActivityRegistry {

    private static List<Activity> activities = new ArrayList<>();

    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered screen and empties the list.
     */
    public static void clear() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
