package app.thread

import android.os.Handler
import android.os.Looper

/** Runs a block on the main thread, later. */
object MainThreadHelper {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
