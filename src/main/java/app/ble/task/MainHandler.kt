package app.ble.task

import android.os.Handler
import android.os.Looper

/** The main-thread handler the band's tasks post their delayed finish events on. */
object MainHandler {
    val handler = Handler(Looper.getMainLooper())

    /** Drops every finish still pending. */
    fun cancelAll() = handler.removeCallbacksAndMessages(null)
}
