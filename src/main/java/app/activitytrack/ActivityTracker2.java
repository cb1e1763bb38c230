/*
 * Static, process-wide activity lifecycle state: a started-activity counter, a resumed flag, the
 * current and previous activities, and the set of created activities.
 */
package app.activitytrack;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

import startup.SdkInitRunner;

public abstract class ActivityTracker2 {
    public static int startedCount;
    public static boolean resumed;
    public static Activity previousActivity;
    public static Activity currentActivity;
    public static final HashSet createdActivities = new HashSet<>();
    public static final SdkInitRunner resetResumedTask = new SdkInitRunner(1);
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ActivityTracker lifecycleCallbacks = new ActivityTracker(0);
}
