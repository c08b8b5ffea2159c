package app.callbacks2

import android.widget.Toast
import androidx.annotation.StringRes

/** A short toast of [res]. */
fun showToast(@StringRes res: Int) = util.showToast(res, Toast.LENGTH_SHORT)
