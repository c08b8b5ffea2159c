package extensions

import android.os.SystemClock
import android.view.View
import click.setThrottleClickListener

/**
 * Sets a click listener that ignores a second tap within [interval] ms of the last handled one.
 */
fun View.click(interval: Long = 500L, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            onClick(it)
        }
    }
}

/**
 * The health tab's cards and promotions: with [delay] a second tap within [interval] ms is dropped,
 * else every tap runs [onClick].
 */
fun View.click(delay: Boolean, interval: Long = 500L, onClick: (View) -> Unit) =
    setThrottleClickListener(if (delay) interval else 0L) { onClick(this) }
