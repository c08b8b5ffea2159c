package text

import android.widget.Toast
import com.health.yanhe.App

/** Messages for the user. */
object StringUtils {
    /**
     * Shows [message] (the server's answer) as a short toast. [label], [text] and [flags] are what
     * the callers hand on beside it: the expression's name, the same text, and a mask; unused.
     */
    @JvmStatic
    fun showMessage(message: String?, label: String, text: String?, flags: Int) {
        Toast.makeText(App.context, message ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(message: String) = Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show()

    /** A builder that starts with [text] (the generated models' toString). */
    @JvmStatic
    fun builderOf(text: String): StringBuilder = StringBuilder(text)
}
