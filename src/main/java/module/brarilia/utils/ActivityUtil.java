/*
 * Keeps at most one activity in a static list. Adding a new activity finishes and drops the one
 * stored before it, and removeAll drops a given activity if it is listed.
 */
package module.brarilia.utils;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityUtil {
    private static ArrayList<Activity> list = new ArrayList<>();

    public static void addActivity(Activity acitivity) {
        if (list.size() > 0) {

            // The new activity is appended first, so index 0 is still the older one when it is
            // finished and removed.
            list.add(acitivity);
            Activity a = list.get(0);
            a.finish();
            list.remove(0);
        }
        else
            list.add(acitivity);

    }

    public static void removeAll(Activity mActivity) {
        if (list.size() > 0 && list.contains(mActivity)) {
            list.remove(mActivity);
        }
    }
}
