package app.thread

import android.os.Handler
import android.os.Looper

/** Runs a task on the main thread after a delay. */
object ThreadUtils {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
