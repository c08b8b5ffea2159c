package app.event

import android.os.Handler
import android.os.Looper

/** Runs posted UI work (toasts, dialogs) on the main thread, whichever thread posts it. */
object BroadcastBinder {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postEvent(task: Runnable) {
        main.post(task)
    }
}
