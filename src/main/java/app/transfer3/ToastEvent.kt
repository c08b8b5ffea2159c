package app.transfer3

import android.widget.Toast
import com.health.yanhe.App

/**
 * A toast to show, posted to the main thread: a string resource, or the server's own message, and
 * a display type.
 */
class ToastEvent(val resId: Int, val type: Int) : Runnable {
    var message: String? = null

    constructor(message: String, type: Int) : this(0, type) {
        this.message = message
    }

    override fun run() {
        Toast.makeText(App.context, message ?: App.context.getString(resId), Toast.LENGTH_LONG).show()
    }
}
