/*
 * Tracks live activities through lifecycle callbacks: each created activity is pushed onto a stack
 * and removed when destroyed, and the last resumed one becomes topActivity. getPreviousActivity
 * and canSwipeBack read that stack to find the activity beneath the current one and decide whether
 * swiping back is possible. The instance field must be set before getInstance is called.
 */
package swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public final class SwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {
    public Stack<Activity> stack = new Stack<>();
    public static SwipeBackActivityManager instance;
    public Activity topActivity = null;

    public static SwipeBackActivityManager getInstance() {
        // Never creates the instance; calling this while instance is null throws
        // IllegalAccessError.
        if (instance == null) {
            throw new IllegalAccessError("the QMUISwipeBackActivityManager is not initialized; please call QMUISwipeBackActivityManager.init(Application) in your application.");
        }
        return instance;
    }

    public Activity getPreviousActivity(Activity currentActivity) {
        try {
            if (stack.size() <= 1) {
                return null;
            }
            // Normally the second-from-top entry; if that is the caller itself, the one below it
            // is used, so with [A, B, C] and current B the result is A.
            Activity previousActivity = stack.get(stack.size() - 2);
            try {
                if (currentActivity.equals(previousActivity)) {
                    int index = stack.indexOf(currentActivity);
                    if (index > 0) {
                        previousActivity = stack.get(index - 1);
                    } else if (stack.size() == 2) {
                        previousActivity = stack.lastElement();
                    }
                }
                return previousActivity;
            } catch (Exception e) {
                return previousActivity;
            }
        } catch (Exception e3) {
            return null;
        }
    }

    public boolean canSwipeBack() {
        // True with three or more tracked activities, or with exactly two when the bottom one is
        // not finishing.
        return stack.size() > 2 || (stack.size() == 2 && !stack.get(0).isFinishing());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (topActivity == null) {
            topActivity = activity;
        }
        stack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
        // topActivity is cleared only once the last tracked activity is destroyed.
        if (stack.isEmpty()) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
