@file:JvmName("Dimensions")

package app.helper

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in pixels on the device's screen, e.g. 8.dp.toInt() for an 8 dp margin. */
val Number.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    )
