package task

import app.event.BroadcastBinder

/** Posts UI work to the main thread (BroadcastBinder does the posting). */
object TaskUtils {
    @JvmStatic
    fun postRunnable(runnable: Runnable) = BroadcastBinder.postEvent(runnable)
}
