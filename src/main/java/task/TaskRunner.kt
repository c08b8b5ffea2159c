package task

import android.os.Handler
import android.os.Looper

/** Runs a block on the main thread, after what is running now. */
object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun run(block: () -> Unit) {
        handler.post(block)
    }
}
