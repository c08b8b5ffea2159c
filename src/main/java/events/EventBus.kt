package events

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * The app's main-thread poster: what callers hand it (toasts, dialogs, uploads, all Runnables) runs
 * on the main thread, after what is running now or after a delay; execute runs one on its
 * background thread instead.
 */
object EventBus {
    private val handler = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadExecutor { Thread(it, "EventBus").apply { isDaemon = true } }

    @JvmStatic
    fun post(task: Runnable) = handler.post(task)

    /** Runs task on the bus's one background thread, after the ones handed on before it. */
    @JvmStatic
    fun execute(task: Runnable) = background.execute(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = handler.postDelayed(task, delayMillis)
}
