@file:JvmName("SingleClick")

package widget

import android.os.SystemClock
import android.view.View

/** Clicks that follow the last accepted one within [interval] ms are dropped (double taps). */
fun View.singleClick(interval: Long = 500L, action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            action()
        }
    }
}

fun View.onSingleClick(action: () -> Unit) = singleClick(action = action)
