package app.helper

import android.content.Context
import android.content.res.Resources
import com.health.yanhe.user.UserHelper
import java.util.Locale
import units.formatWeight

/** Converts sizes between dp and pixels on the current display. */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Pixels of [dp], unrounded, for drawing. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)
    fun dpToPxInt(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = dpToPx(dp)

    /** As dpToPx (the health tab's card heights). */
    @JvmStatic
    fun dp(dp: Float): Float = dpToPx(dp)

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

    /** The user's height in metres (the profile keeps centimetres). */
    @JvmStatic
    fun getUserHeight(): Float = UserHelper.height / 100f

    /** The height the signed-in profile holds, in metres: its nheight where the screens loaded it, else its height. */
    @JvmStatic
    fun heightMeters(): Float =
        (HealthViewModel2.getInstance().userLive.value?.nheight?.toFloatOrNull()?.takeIf { it > 0f } ?: UserHelper.height) / 100f

    /** [kg] in the user's weight unit, one decimal. */
    @JvmStatic
    fun convertWeight(kg: Float): String = formatWeight(kg)

    /** A height picked in the user's unit (feet when the unit is 1) in the cm the profile keeps, one decimal. */
    @JvmStatic
    fun convertHeight(height: Double): String =
        formatFloat((if (UserHelper.unit == 0) height else height * 30.48).toFloat())

    /** A distance in km (as text) in the user's distance unit (miles when the unit is 1). */
    @JvmStatic
    fun convertDistance(km: String): String =
        if (UserHelper.unit == 0) km else NumberUtils.formatDecimal(km.toDouble() * 0.621371)

    /** The height unit of the user's unit system. */
    @JvmStatic
    fun getHeightUnitLabel(): String = if (UserHelper.unit == 0) "cm" else "ft"

    /** [value] with one decimal. */
    @JvmStatic
    fun formatFloat(value: Float): String = String.format(Locale.US, "%.1f", value)

    /** Today's date, as the day pages' title shows it. */
    @JvmStatic
    fun formatToday(): String = org.joda.time.DateTime().toString("yyyy-MM-dd")

    /** The weight goal screen's first text: the account's weight goal, or "--" without one. */
    @JvmStatic
    fun getDefaultWeightText(): String = if (UserHelper.mScore > 0f) formatWeight(UserHelper.mScore) else "--"
}
