package click

import android.view.View

/** Click helpers the screens call by name: a tap runs the action, double taps dropped. */
object ViewClickHelper {
    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.setThrottleClickListener(action = action)
}
