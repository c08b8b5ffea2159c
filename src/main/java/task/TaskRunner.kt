package task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs a block on the main thread, after what is running now; or a job on a background thread. */
object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())
    private val background = Executors.newCachedThreadPool()

    @JvmStatic
    fun run(block: () -> Unit) {
        handler.post(block)
    }

    /** Posts [runnable] to the main thread. */
    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /** Runs [runnable] on a background thread. */
    @JvmStatic
    fun execute(runnable: Runnable) {
        background.execute(runnable)
    }
}
