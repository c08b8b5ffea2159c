@file:JvmName("Dimens")

package util

import android.content.res.Resources

/**
 * dp to pixels on the device's screen density, for the chart views' sizes.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

fun dp(value: Float): Float = value * density

@JvmName("dpOf")
fun Float.dp(): Float = dp(this)

fun dpToPx(value: Float): Float = dp(value)

fun dpi(value: Float): Float = dp(value)

/** Whole pixels, rounded to the nearest. */
fun dp2px(value: Float): Int = (dp(value) + 0.5f).toInt()

@JvmName("dp2pxOf")
fun Float.dp2px(): Int = dp2px(this)

fun Float.dp2Px(): Float = dp(this)
