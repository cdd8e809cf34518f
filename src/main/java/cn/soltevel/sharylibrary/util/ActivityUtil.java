package cn.soltevel.sharylibrary.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of the login and start flow, so that they can be closed at once.
 */
public class ActivityUtil {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void add(Activity activity) {
        sActivities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : sActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
