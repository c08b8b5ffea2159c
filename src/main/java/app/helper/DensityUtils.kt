package app.helper

import android.content.res.Resources

/** Converts sizes between dp and pixels on the current display. */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
