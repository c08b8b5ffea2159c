package util

import android.view.View

/**
 * Click listener shorthand: `view.onClick { ... }`.
 */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
