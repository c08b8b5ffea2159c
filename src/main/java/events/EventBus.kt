package events

import android.os.Handler
import android.os.Looper

/**
 * The app's main-thread poster: what callers hand it (toasts, dialogs, uploads, all Runnables) runs
 * on the main thread, after what is running now or after a delay.
 */
object EventBus {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) = handler.post(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = handler.postDelayed(task, delayMillis)
}
