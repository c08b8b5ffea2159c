package util

import android.widget.Toast
import androidx.annotation.StringRes
import com.health.yanhe.App

/** Shows the string as a toast for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun showToast(@StringRes res: Int, duration: Int) {
    Toast.makeText(App.context, res, duration).show()
}

/** Shows the text as a long toast. */
fun tipLength(text: CharSequence) {
    Toast.makeText(App.context, text, Toast.LENGTH_LONG).show()
}
