package dispatch

import android.os.Handler
import android.os.Looper

/** Runs work posted from any thread on the main thread, in the order posted. */
object TaskDispatcher {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        main.post(task)
    }
}
