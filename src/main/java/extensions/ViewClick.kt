package extensions

import android.os.SystemClock
import android.view.View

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
