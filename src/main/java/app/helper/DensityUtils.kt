package app.helper

import android.content.Context
import android.content.res.Resources

/** Converts sizes between dp and pixels on the current display. */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Pixels of [dp], unrounded, for drawing. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = dpToPx(dp)

    /** Pixels of [dp] on the display of [context], rounded. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    /** Length conversions of the sport formatter: meterToMile.convert(1609.344) == 1.0. */
    class LengthConverter(private val factor: Double) {
        fun convert(value: Double): Double = value * factor
    }

    @JvmField
    val meterToMile = LengthConverter(1 / 1609.344)

    @JvmField
    val meterToYard = LengthConverter(1 / 0.9144)

    @JvmField
    val kmToMile = LengthConverter(1 / 1.609344)
}
