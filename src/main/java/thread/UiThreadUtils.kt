package thread

import android.os.Handler
import android.os.Looper

/** Runs work on the main (UI) thread. */
object UiThreadUtils {
    private val main = Handler(Looper.getMainLooper())

    /** Runs [task] now when called on the main thread, else posts it there. */
    fun runOnUiThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
}
