// Stand-in for MPAndroidChart (not served by any registry): dp to pixels on the screen's density.
package com.github.mikephil.charting.utils

import android.content.res.Resources

object Utils {
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
