package helpers

import app.callbacks2.ToastRunnable

/** Small app-wide helpers. */
object AppUtils {
    /** Tells the user the message [resId] (a toast; [mode] as ToastRunnable takes it). */
    fun postEvent(resId: Int, mode: Int) = ToastRunnable(resId, mode).run()
}
