package utils

import android.content.res.Resources

/** This many dp in whole pixels on the device's screen, e.g. Carousel paddings and row heights. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
