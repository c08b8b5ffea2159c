package views

import android.view.View

/** A click listener that ignores a second tap within [interval] ms of the last handled one. */
fun View.clickNoRepeat(interval: Long = 500L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}
