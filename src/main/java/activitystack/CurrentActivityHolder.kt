package activitystack

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity in front: App sets it when an activity resumes and clears it when that activity is
 * destroyed, so screens and tasks can start a page or show a dialog from wherever they run.
 */
object CurrentActivityHolder {
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    var currentActivity: Activity?
        get() = current?.get()
        set(value) {
            current = value?.let { WeakReference(it) }
        }
}
